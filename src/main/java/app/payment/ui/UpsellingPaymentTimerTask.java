/*
 * Fires the common "Payment" service call and a payment analytics event each time it runs, reading
 * the payment count and tag from shared preferences at that moment. It runs on the Timer's thread
 * and, unlike the offers task, checks for no running gateway screen and sets no flag.
 */
package app.payment.ui;

import com.brinora.data.database.SharedPreferenceData;
import com.brinora.ui.activities.UpsellingPayment;
import com.brinora.utils.CommonServiceCodes;
import com.brinora.utils.Constants;

import app.analytics.AnalyticsTracker;

import java.util.TimerTask;

public class UpsellingPaymentTimerTask extends TimerTask {

    /*==============initializing object=========================*/
    public final UpsellingPayment activity;

    //============constructor============================
    public UpsellingPaymentTimerTask(UpsellingPayment activity) {
        this.activity = activity;
    }

    //Tinmer task
    @Override
    public void run() {
        CommonServiceCodes.getInstance().GamoogaApiCall(activity, "Payment");
        AnalyticsTracker.instance.trackPaymentEvent(1, Constants.MATRIID, Constants.LOGIN_DOMAIN_NAME, SharedPreferenceData.getInstance().getDataInSharedPreferences(activity, Constants.NUMBEROFPAYMENTS), SharedPreferenceData.getInstance().getDataInSharedPreferences(activity, Constants.GAMOOGATAG));
    }
}
