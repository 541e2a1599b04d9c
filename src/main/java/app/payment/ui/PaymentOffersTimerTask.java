/*
 * Marks the payment-offers timer as elapsed and, unless either gateway activity is running, fires
 * the common "Payment" service call and a payment analytics event. It runs on the Timer's
 * background thread, not the UI thread.
 */
package app.payment.ui;

import com.brinora.data.database.SharedPreferenceData;
import com.brinora.ui.activities.Gateway;
import com.brinora.ui.activities.JuspayGateway;
import com.brinora.ui.activities.PaymentOffersActivityNew;
import com.brinora.utils.CommonServiceCodes;
import com.brinora.utils.CommonUtilities;
import com.brinora.utils.Constants;

import app.analytics.AnalyticsTracker;

import java.util.TimerTask;

public class PaymentOffersTimerTask extends TimerTask {

    /*==============initializing object=========================*/
    public final PaymentOffersActivityNew activity;

    //============constructor============================
    public PaymentOffersTimerTask(PaymentOffersActivityNew activity) {
        this.activity = activity;

    }

    //tinmer task
    @Override
    public void run() {
        // Set before the check so the elapsed state is recorded even when both calls are skipped
        // because a gateway screen is open.
        PaymentOffersActivityNew.paymentTimerElapsed = true;
        if(!CommonUtilities.getInstance().isActivityRunning(activity.getApplicationContext(),Gateway.class)
                && !CommonUtilities.getInstance().isActivityRunning(activity.getApplicationContext(),JuspayGateway.class)) {
            CommonServiceCodes.getInstance().GamoogaApiCall(activity, "Payment");
            // The payment count and tag are read from shared preferences when the task fires, not
            // when it is built.
            AnalyticsTracker.instance.trackPaymentEvent(1, Constants.MATRIID, Constants.LOGIN_DOMAIN_NAME, SharedPreferenceData.getInstance().getDataInSharedPreferences(activity, Constants.NUMBEROFPAYMENTS), SharedPreferenceData.getInstance().getDataInSharedPreferences(activity, Constants.GAMOOGATAG));
        }
    }
}
