package app.viewprofile;

import android.view.View;

import com.brinora.utils.CommonServiceCodes;
import com.brinora.utils.CommonUtilities;
import com.nepalimatrimony.R;

// Handles a tap on a quick response item: accepts the interest on "YES", otherwise opens the reply view
public class QuickResponseYesClickListener implements View.OnClickListener{

    public final QuickResponseAdapter.QuickResponseHolder parentHolder;
    public final QuickResponseAdapter.QuickResponseHolder.QuickResponseItemHolder itemHolder;
    public final int position;

    public QuickResponseYesClickListener(QuickResponseAdapter.QuickResponseHolder parent, QuickResponseAdapter.QuickResponseHolder.QuickResponseItemHolder itemHolder,int position) {
        parentHolder = parent;
        this.itemHolder=itemHolder;
        this.position=position;
    }

    @Override
    public void onClick(View v) {
        QuickResponseAdapter adapter = parentHolder.adapter;
        // Records the tapped card on the adapter before either path runs.
        adapter.animatedView=itemHolder.cardView;
        // The tick icon is set before the text check, so it appears on both paths and also when
        // the network is unavailable.
        itemHolder.acceptButton.setCompoundDrawablesWithIntrinsicBounds(adapter.context.getResources().getDrawable(R.drawable.com_tick), null, null, null);
        // The comparison ignores case, so "Yes" and "yes" also take the accept path; any other
        // text opens the reply view.
        if(itemHolder.acceptButton.getText().toString().toUpperCase().equalsIgnoreCase("YES")) {
            if (CommonUtilities.getInstance().isNetAvailable(adapter.getActivity())) {
                // The position captured at construction indexes profileList and is also passed to
                // the dialog as is.
                CommonServiceCodes.getInstance().showIntrestAcceptDialog(adapter.getActivity(), parentHolder.fragmentManager,
                        "Quick_Response_Accept", adapter.interestCallback, position,
                        adapter.profileList.get(position).MATRIID,
                        adapter.profileList.get(position).NAME,
                        adapter.profileList.get(position).COMMUNICATION.MSGID,
                        adapter.profileList.get(position).THUMBNAME, adapter.dialogCallback, null);
            } else {
                CommonUtilities.getInstance().displayToastMessage(adapter.getResources().getString(R.string.network_msg), adapter.getActivity());
            }
        }else{
            QuickResponseAdapter.QuickResponseHolder.openViewReply(parentHolder, position);
        }
    }
}
