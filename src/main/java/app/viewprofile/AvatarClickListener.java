/*
 * Opens the profile of the member in a recent chat when that chat's photo is tapped. It reads the
 * adapter's context and items when clicked, so it reflects the list as it is at that moment.
 */
package app.viewprofile;

import android.content.Intent;
import android.view.View;

import com.brinora.ui.activities.ViewProfileActivity;

/** A recent chat's photo: opens that member's profile. */
public class AvatarClickListener implements View.OnClickListener {
    public final MyChatFragment.RecentChatAdapter adapter;
    public final int position;

    public AvatarClickListener(MyChatFragment.RecentChatAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The member id is upper-cased before it is sent. The "from" and "frompage" extras tell
        // the profile screen it was opened from the chat list.
        adapter.context.startActivity(new Intent(adapter.context, ViewProfileActivity.class)
                .putExtra("matriId", adapter.items.get(position).MESSAGES.get(position).MEMBERINFO.MATRIID.toUpperCase())
                .putExtra("from", "searchbyid").putExtra("frompage", "MYCHAT"));
    }
}
