/*
 * Opens ViewProfileActivity for a similar-match member shown on the profile fragment. The listener
 * is built with that member's id and details, and a tap starts the activity from the fragment.
 */
package app.viewprofile;

import android.content.Intent;
import android.view.View;

import com.brinora.ui.activities.ViewProfileActivity;

/** Opens the profile of a member shown on the profile page (a similar match). */
public class ProfileClickListener implements View.OnClickListener {
    public final ViewProfileFragment fragment;
    public final String matriId;
    public final String maskedMatriId;
    public final String name;

    public ProfileClickListener(ViewProfileFragment fragment, String matriId, String maskedMatriId, String name) {
        this.fragment = fragment;
        this.matriId = matriId;
        this.maskedMatriId = maskedMatriId;
        this.name = name;
    }

    @Override
    public void onClick(View view) {
        // Only the id and the fixed origin "similarmatches" go into the intent.
        fragment.startActivity(new Intent(fragment.getActivity(), ViewProfileActivity.class).putExtra("matriId", matriId)
                .putExtra("from", "similarmatches"));
    }
}
