package app.viewprofile;

import android.content.Intent;
import android.view.View;

import com.brinora.ui.activities.ViewProfileActivity;

public class ProfileClickListener2 implements View.OnClickListener {
    public final QuickResponseFragment.QuickResponseHolder holder;
    public final int position;

    public ProfileClickListener2(QuickResponseFragment.QuickResponseHolder holder, int position) {
        this.holder = holder;this.position = position;
    }

    @Override
    public void onClick(View view) {
        // Ignores taps whose position is past the list end or whose profile has an empty id.
        if (holder.fragment.profiles != null && position < holder.fragment.profiles.size()) {
            if (holder.fragment.profiles.get(position) != null && !holder.fragment.profiles.get(position).MATRIID.isEmpty()) {
                // Records the tapped index and sets dismissFlag before opening the profile with
                // request code 133; the id is sent upper-cased.
                holder.fragment.retryCount = position;
                holder.fragment.dismissFlag = true;
                holder.fragment.startActivityForResult(new Intent(holder.fragment.getActivity(), ViewProfileActivity.class).putExtra("matriId", holder.fragment.profiles.get(position).MATRIID.toUpperCase()).

                        putExtra("from", "searchbyid").putExtra("fromquick", true), 133);
            }

        }
    }
}
