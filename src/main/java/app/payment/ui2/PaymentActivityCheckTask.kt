/*
 * Timer job for the card payment screen that records a payment event only when none of the
 * Gateway, JuspayGateway, WebViewActivity or PaypalActivity screens is running. The checks are
 * nested, so the first running screen found stops the rest. Because the class extends TimerTask,
 * run executes on the scheduling timer's thread and not on the main thread.
 */
package app.payment.ui2

import com.brinora.data.database.SharedPreferenceData
import com.brinora.ui.activities.Gateway
import com.brinora.ui.activities.JuspayGateway
import com.brinora.ui.activities.PaypalActivity
import com.brinora.ui.webview.WebViewActivity
import com.brinora.utils.CommonServiceCodes
import com.brinora.utils.CommonUtilities
import com.brinora.utils.Constants
import com.brinora.view.payment.Payment_Cards_new

import app.analytics.AnalyticsTracker

import java.util.TimerTask

class PaymentActivityCheckTask(val cardsActivity: Payment_Cards_new) : TimerTask() {

    override fun run() {
        // The first two checks pass the application context, and the last two pass the cards
        // activity itself.
        val gatewayRunning = CommonUtilities.getInstance().isActivityRunning(
            cardsActivity.applicationContext,
            Gateway::class.java
        )!!
        if (!gatewayRunning) {
            val juspayRunning = CommonUtilities.getInstance().isActivityRunning(
                cardsActivity.applicationContext,
                JuspayGateway::class.java
            )!!
            if (!juspayRunning) {
                val webviewRunning = CommonUtilities.getInstance().isActivityRunning(
                    cardsActivity,
                    WebViewActivity::class.java
                )!!
                if (!webviewRunning) {
                    val paypalRunning = CommonUtilities.getInstance().isActivityRunning(
                        cardsActivity,
                        PaypalActivity::class.java
                    )!!
                    // Reaching this point means no gateway screen is up. The event then goes to
                    // Gamooga under Payment, and to analytics with code 1, the member and domain
                    // constants, and the stored payment count and tag.
                    if (!paypalRunning) {
                        CommonServiceCodes.getInstance()
                            .GamoogaApiCall(cardsActivity.applicationContext, "Payment")
                        AnalyticsTracker.instance.trackPaymentEvent(
                            1, Constants.MATRIID,
                            Constants.LOGIN_DOMAIN_NAME,
                            SharedPreferenceData.getInstance().getDataInSharedPreferences(
                                cardsActivity,
                                Constants.NUMBEROFPAYMENTS
                            ),
                            SharedPreferenceData.getInstance().getDataInSharedPreferences(
                                cardsActivity,
                                Constants.GAMOOGATAG
                            )
                        )
                    }
                }
            }
        }
    }

}
