package app.viewprofile;

import android.view.View;

// Handles a tap on a quick response item: opens the reply view unless the item reads "YES"
public class QuickResponseNoClickListener implements View.OnClickListener{

    public final QuickResponseAdapter.QuickResponseHolder parentHolder;
    public final QuickResponseAdapter.QuickResponseHolder.QuickResponseItemHolder itemHolder;
    public final int position;

    public QuickResponseNoClickListener(QuickResponseAdapter.QuickResponseHolder parent, QuickResponseAdapter.QuickResponseHolder.QuickResponseItemHolder itemHolder,int position) {
        parentHolder = parent;
        this.itemHolder=itemHolder;
        this.position=position;
    }

    @Override
    public void onClick(View v) {
        QuickResponseAdapter adapter = parentHolder.adapter;
        // The tapped card is recorded even when no action follows.
        adapter.animatedView=itemHolder.cardView;
        // "YES" in any case does nothing more. Any other text opens the reply view, the same as
        // the non-"YES" path of QuickResponseYesClickListener.
        if (!itemHolder.acceptButton.getText().toString().equalsIgnoreCase("YES")) {
            QuickResponseAdapter.QuickResponseHolder.openViewReply(parentHolder, position);
        }
    }
}
