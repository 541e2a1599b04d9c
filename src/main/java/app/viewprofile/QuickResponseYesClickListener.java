/*
 * Row click handler built with the adapter, the row's holder and its position. Everything else
 * comes from the adapter's owner, including the profiles list, the context and the popup listener.
 */
package app.viewprofile;

import android.view.View;

import com.brinora.utils.CommonServiceCodes;
import com.brinora.utils.CommonUtilities;
import com.nepalimatrimony.R;

// Handles a tap on a quick response item: accepts the interest on "YES", otherwise opens the reply view
public class QuickResponseYesClickListener implements View.OnClickListener{

    public final QuickResponseDialog.QuickResponseAdapter adapter;
    public final QuickResponseDialog.QuickResponseAdapter.ResponseViewHolder itemHolder;
    public final int position;

    public QuickResponseYesClickListener(QuickResponseDialog.QuickResponseAdapter adapter, QuickResponseDialog.QuickResponseAdapter.ResponseViewHolder itemHolder,int position) {
        this.adapter = adapter;
        this.itemHolder=itemHolder;
        this.position=position;
    }

    @Override
    public void onClick(View v) {
        // Points the owner's main layout at this row's communication layout before either branch
        // runs.
        adapter.owner().main_lay=itemHolder.mCommunicationLay;
        // The tick icon is drawn on the accept button on every tap, whatever its label says.
        itemHolder.btnAccept.setCompoundDrawablesWithIntrinsicBounds(adapter.owner().context.getResources().getDrawable(R.drawable.com_tick), null, null, null);
        if(itemHolder.btnAccept.getText().toString().toUpperCase().equalsIgnoreCase("YES")) {
            // Accepting needs the network. The dialog gets the profile's id, name, message id and
            // thumbnail from the owner's profiles at this position, along with showAll and the
            // popup listener.
            if (CommonUtilities.getInstance().isNetAvailable(adapter.owner().getActivity())) {
                CommonServiceCodes.getInstance().showIntrestAcceptDialog(adapter.owner().getActivity(), adapter.fragmentManager,
                        "Quick_Response_Accept", adapter.owner().popupChangeListener, position,
                        adapter.owner().profiles.get(position).MATRIID,
                        adapter.owner().profiles.get(position).NAME,
                        adapter.owner().profiles.get(position).COMMUNICATION.MSGID,
                        adapter.owner().profiles.get(position).THUMBNAME, adapter.owner().showAll, null);
            } else {
                // When offline, only a toast is shown and no dialog opens.
                CommonUtilities.getInstance().displayToastMessage(adapter.owner().getResources().getString(R.string.network_msg), adapter.owner().getActivity());
            }
        }else{
            QuickResponseDialog.QuickResponseAdapter.openViewReply(adapter, position);
        }
    }
}
