/*
 * Handles a tap on a quick response card's Decline button by pointing the owning dialog at that
 * card, then opening the decline dialog for the card's position with the tag
 * "Quick_Response_Decline".
 */
package app.viewprofile;

import android.view.View;

/** The quick response card's Decline: asks to decline the member's interest or message (QuickResponseDialog). */
public class DeclineClickListener implements View.OnClickListener {
    public final QuickResponseDialog.QuickResponseAdapter adapter;
    public final QuickResponseDialog.QuickResponseAdapter.ResponseViewHolder itemHolder;
    public final int position;

    public DeclineClickListener(QuickResponseDialog.QuickResponseAdapter adapter, QuickResponseDialog.QuickResponseAdapter.ResponseViewHolder itemHolder, int position) {
        this.adapter = adapter;
        this.itemHolder = itemHolder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Order matters here: the owner's shared main_lay is set to this card's layout before
        // openDeclineDialog runs.
        adapter.owner().main_lay = itemHolder.mCommunicationLay;
        QuickResponseDialog.QuickResponseAdapter.openDeclineDialog(adapter, position, "Quick_Response_Decline");
    }
}
