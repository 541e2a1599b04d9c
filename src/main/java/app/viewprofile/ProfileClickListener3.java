/*
 * Handles a tap on one profile in the quick response list. The tap is ignored unless the position
 * points at a non-null profile with a non-empty MATRIID. With more than five profiles, position 4
 * acts as a view-all tile that reopens the quick response screen; otherwise the owner records the
 * selected position and a pending flag, then opens the profile with request code 133. For example,
 * with 6 profiles a tap on index 4 shows them all, while with 5 profiles the same tap opens that
 * profile.
 */
package app.viewprofile;

import android.content.Intent;
import android.view.View;

import com.brinora.ui.activities.ViewProfileActivity;
import com.brinora.utils.CommonServiceCodes;
import com.brinora.utils.GAAnalyticsOperations;
import com.nepalimatrimony.R;

import androidx.appcompat.app.AppCompatActivity;

public class ProfileClickListener3 implements View.OnClickListener {
    public final int position;
    public final QuickResponseDialog2.QuickResponseAdapter adapter;

    public ProfileClickListener3(QuickResponseDialog2.QuickResponseAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (this.adapter.owner.profiles != null && this.position < this.adapter.owner.profiles.size() && this.adapter.owner.profiles.get(this.position) != null && !this.adapter.owner.profiles.get(this.position).MATRIID.isEmpty()) {
            if (this.position == 4 && this.adapter.owner.profiles.size() > 5) {
                GAAnalyticsOperations.getInstance().sendAnalyticsEvent(adapter.owner.getActivity(), adapter.owner.getResources().getString(R.string.Post_EI_PCS_GA), "action", this.adapter.owner.getResources().getString(R.string.View_all_GA), 1L);
                CommonServiceCodes.getInstance().callQuickResponse(adapter.owner.getActivity(), ((AppCompatActivity) adapter.owner.getActivity()).getSupportFragmentManager(), false, true, false);
            } else {
                GAAnalyticsOperations.getInstance().sendAnalyticsEvent(adapter.owner.getActivity(), adapter.owner.getResources().getString(R.string.Post_EI_PCS_GA), "action", adapter.owner.getResources().getString(R.string.Profileclick_GA), 1L);
                // Set before launching so the owner can tell which profile the result for request
                // 133 refers to.
                this.adapter.owner.selectedPosition = this.position;
                this.adapter.owner.pendingFlag = Boolean.valueOf(true);
                // The id is upper-cased and sent with "from" set to "searchbyid" and the
                // quick-response flag, so the profile screen knows where it was opened from.
                this.adapter.owner.startActivityForResult(new Intent(adapter.owner.getActivity(), ViewProfileActivity.class).putExtra("matriId", this.adapter.owner.profiles.get(this.position).MATRIID.toUpperCase()).putExtra("from", "searchbyid").putExtra("fromquick", true), 133);
            }
        }
    }
}
