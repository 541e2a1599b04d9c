package app.viewprofile;

import android.content.Intent;
import android.view.View;

import com.brinora.ui.activities.PaymentOffersActivityNew;

/** The upgrade / pay button of the profile page's payment promotion: opens the membership offers. */
public class ActionButtonClickListener implements View.OnClickListener {
    public final ViewProfileFragment fragment;
    public final int promoType;

    public ActionButtonClickListener(ViewProfileFragment fragment, int promoType) {
        this.fragment = fragment;
        this.promoType = promoType;
    }

    @Override
    public void onClick(View view) {
        fragment.startActivity(new Intent(fragment.getActivity(), PaymentOffersActivityNew.class).putExtra("promoType", promoType));
    }
}
