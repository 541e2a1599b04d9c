/*
 * Row click handler built with the quick response adapter, the row's view holder and the row
 * position. It reads the label of the holder's accept button to decide whether a tap opens the
 * reply view for that position.
 */
package app.viewprofile;

import android.view.View;

// Handles a tap on a quick response item: opens the reply view unless the item reads "YES"
public class QuickResponseNoClickListener implements View.OnClickListener{

    public final QuickResponseDialog.QuickResponseAdapter adapter;
    public final QuickResponseDialog.QuickResponseAdapter.ResponseViewHolder itemHolder;
    public final int position;

    public QuickResponseNoClickListener(QuickResponseDialog.QuickResponseAdapter adapter, QuickResponseDialog.QuickResponseAdapter.ResponseViewHolder itemHolder,int position) {
        this.adapter = adapter;
        this.itemHolder=itemHolder;
        this.position=position;
    }

    @Override
    public void onClick(View v) {
        // Stores this row's communication layout on the adapter's owner before the check. It is
        // stored even when the label is "YES" and nothing else happens.
        adapter.owner().main_lay=itemHolder.mCommunicationLay;
        if (!itemHolder.btnAccept.getText().toString().equalsIgnoreCase("YES")) {
            QuickResponseDialog.QuickResponseAdapter.openViewReply(adapter, position);
        }
    }
}
