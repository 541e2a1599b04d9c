/*
 * Opens the chat screen (MvvmChatScreen) for one row of the recent-chat list. The listener keeps
 * the adapter and the row position it was built with. On a tap it reads that row's member info
 * from the adapter's items and starts the chat with the member's id, name, thumbnail and paid
 * status as intent extras.
 */
package app.viewprofile;

import android.content.Intent;
import android.view.View;

import com.brinora.data.model.MyChatModel;
import com.brinora.view.chat.MvvmChatScreen;

/** A recent chat's row: opens the chat with that member. */
public class ContainerClickListener implements View.OnClickListener {
    public final MyChatFragment.RecentChatAdapter adapter;
    public final int position;

    /**
     * The position is fixed when the listener is made, so rows that move need new listeners.
     */
    public ContainerClickListener(MyChatFragment.RecentChatAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        MyChatModel.MEMBERINFO member = adapter.items.get(position).MESSAGES.get(position).MEMBERINFO;
        adapter.context.startActivity(new Intent(adapter.context, MvvmChatScreen.class).putExtra("OppMatriid", member.MATRIID)
                .putExtra("UserName", member.NAME).putExtra("UserImage", member.THUMBIMGS).putExtra("PaidStatus", member.PAIDSTATUS));
    }
}
