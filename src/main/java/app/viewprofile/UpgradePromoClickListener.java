/*
 * Opens the payment offers screen with pack 1 when the network is up and logs an analytics event;
 * the action is "MWVMP" when the owner's source is "whoviewed", ignoring case, and "MWSM" for any
 * other source. Without a network it only shows a toast.
 */
package app.viewprofile;

import android.content.Intent;
import android.view.View;

import com.brinora.ui.activities.PaymentOffersActivityNew;
import com.brinora.utils.CommonUtilities;
import com.brinora.utils.GAAnalyticsOperations;
import com.nepalimatrimony.R;

public class UpgradePromoClickListener implements View.OnClickListener {

    public final PaymentPromoFragment owner;

    public UpgradePromoClickListener(PaymentPromoFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (CommonUtilities.getInstance().isNetAvailable(owner.hostActivity)) {
            owner.hostActivity.startActivity(new Intent(owner.hostActivity, PaymentOffersActivityNew.class).
                    putExtra("paymentPack", 1));
            GAAnalyticsOperations.getInstance().sendAnalyticsEvent(owner.hostActivity, owner.hostActivity.getString(R.string.dvm_payment_promo), owner.source.equalsIgnoreCase("whoviewed") ? "MWVMP" : "MWSM", owner.hostActivity.getString(R.string.upgrade_now), 1L);
        } else
            CommonUtilities.getInstance().displayToastMessage(owner.hostActivity.getResources().getString(R.string.network_msg), owner.hostActivity);

    }

}
