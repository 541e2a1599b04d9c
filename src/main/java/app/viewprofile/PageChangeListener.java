/*
 * Resets the communication list whenever the pager lands on a new page; onPageSelected is the only
 * callback here that does anything.
 */
package app.viewprofile;

import androidx.viewpager.widget.ViewPager;

import com.brinora.data.model.CommunicationModel;
import com.brinora.utils.Constants;

import java.util.ArrayList;

import retrofit2.Call;

public class PageChangeListener implements ViewPager.OnPageChangeListener
{
    public final CommunicationTabFragment host;

    public PageChangeListener(CommunicationTabFragment commTab)
    {
        this.host = commTab;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

    @Override
    public void onPageScrollStateChanged(int state) {}

    @Override
    public void onPageSelected(int position)
    {
        // The host's pending request is cancelled first, so that a late reply for the old page
        // cannot refill the list after it has been cleared.
        Call<CommunicationModel> commCall = this.host.pendingCall;
        if (commCall != null)
        {
            commCall.cancel();
        }

        ArrayList<CommunicationModel.PROFILEDETAIL> communicationList = Constants.communicationList;
        if (communicationList != null)
        {
            communicationList.clear();
        }
        // The recycled view pool is cleared before the static adapter is notified, so that rows
        // are rebound rather than reused from the cache. Nothing here happens when there is no
        // adapter.
        if (CommunicationTabFragment.matchesAdapter != null)
        {
            this.host.recyclerView.invalidate();
            this.host.recyclerView.getRecycledViewPool().clear();
            CommunicationTabFragment.matchesAdapter.notifyDataSetChanged();
        }
    }
}
