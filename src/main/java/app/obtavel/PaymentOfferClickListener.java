/*
 * Handles a click on a payment offer. When the network is available, it opens the payment offers
 * screen with paymentPack set to 1 and then sends an upgrade analytics event; otherwise it shows
 * the network toast. Every step reads its Context from the NotificationAdapter given to the
 * constructor.
 */
package app.obtavel;

import android.content.Intent;
import android.view.View;

import com.brinora.ui.activities.PaymentOffersActivityNew;
import com.brinora.utils.CommonUtilities;
import com.brinora.utils.GAAnalyticsOperations;
import com.nepalimatrimony.R;

public class PaymentOfferClickListener implements View.OnClickListener {

    /**
     * Held only for its context field, which is used for the network check, the launch, the string
     * lookups and the toast.
     */
    public final NotificationAdapter activity;

    public PaymentOfferClickListener(NotificationAdapter notificationAdapter) {
        this.activity=notificationAdapter;
    }

    @Override
    public void onClick(View view) {
        if (CommonUtilities.getInstance().isNetAvailable(activity.context)) {
            // The extra is the int 1, and the screen is started before the analytics event is
            // sent.
            activity.context.startActivity(new Intent(activity.context, PaymentOffersActivityNew.class).putExtra("paymentPack", 1));
            GAAnalyticsOperations.getInstance().sendAnalyticsEvent(activity.context,activity.context.getString(R.string.in_app_category),activity.context.getString(R.string.payment_promo_action),activity.context.getString(R.string.label_Upgrade),1L);
        }
        else{
            CommonUtilities.getInstance().displayToastMessage(activity.context.getResources().getString(R.string.network_msg), activity.context);
        }
    }
}
