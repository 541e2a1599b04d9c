package app.viewprofile;

import android.content.Intent;
import android.view.View;

import com.brinora.ui.activities.ViewProfileActivity;

/** Opens the profile of a member shown on the profile page (a similar match). */
public class ProfileClickListener implements View.OnClickListener {
    public final ViewProfileFragment fragment;
    public final String optionType;
    public final String photo;
    public final String matriId;

    public ProfileClickListener(ViewProfileFragment fragment, String optionType, String photo, String matriId) {
        this.fragment = fragment;
        this.optionType = optionType;
        this.photo = photo;
        this.matriId = matriId;
    }

    @Override
    public void onClick(View view) {
        fragment.startActivity(new Intent(fragment.getActivity(), ViewProfileActivity.class).putExtra("matriId", optionType)
                .putExtra("from", "similarmatches"));
    }
}
