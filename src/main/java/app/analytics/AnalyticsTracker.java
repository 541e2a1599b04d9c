package app.analytics;

import android.util.Log;

/** Payment-page events, recorded in the device log like the other analytics helpers; nothing is sent over the network. */
public class AnalyticsTracker {
    private static final String TAG = "AnalyticsTracker";
    public static final AnalyticsTracker instance = new AnalyticsTracker();

    public void trackPaymentEvent(int count, String matriId, String domain, String numberOfPayments, String tag) {
        Log.i(TAG, "payment page " + count + " " + matriId + " / " + domain + " payments " + numberOfPayments + " tag " + tag);
    }
}
