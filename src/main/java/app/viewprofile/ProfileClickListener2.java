/*
 * Opens the full profile view for one row of the quick-response list. It is launched for a result
 * through the dialog reached from the adapter, with the from and fromquick extras set.
 */
package app.viewprofile;

import android.content.Intent;
import android.view.View;

import com.brinora.ui.activities.ViewProfileActivity;

public class ProfileClickListener2 implements View.OnClickListener {
    public final QuickResponseDialog holder;
    public final int position;

    public ProfileClickListener2(QuickResponseDialog.QuickResponseAdapter adapter, int position) {
        this.holder = adapter.owner();this.position = position;
    }

    @Override
    public void onClick(View view) {
        // The position was fixed when the listener was made, so a list that has since shrunk, or a
        // blank id, opens nothing.
        if (holder.profiles != null && position < holder.profiles.size()) {
            if (holder.profiles.get(position) != null && !holder.profiles.get(position).MATRIID.isEmpty()) {
                // Opens the profile with request code 133; the id is sent upper-cased.
                holder.startActivityForResult(new Intent(holder.getActivity(), ViewProfileActivity.class).putExtra("matriId", holder.profiles.get(position).MATRIID.toUpperCase()).

                        putExtra("from", "searchbyid").putExtra("fromquick", true), 133);
            }

        }
    }
}
