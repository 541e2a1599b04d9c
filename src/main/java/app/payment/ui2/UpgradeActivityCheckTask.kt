/*
 * Timer job for the upgrade payment screen that records a payment event to Gamooga and analytics
 * only when neither the Gateway nor the JuspayGateway screen is running. Unlike the card payment
 * check, it does not look at the web view or PayPal screens.
 */
package app.payment.ui2

import com.brinora.data.database.SharedPreferenceData
import com.brinora.ui.activities.Gateway
import com.brinora.ui.activities.JuspayGateway
import com.brinora.ui.activities.PaymentOffersActivityNew
import com.brinora.utils.CommonServiceCodes
import com.brinora.utils.CommonUtilities
import com.brinora.utils.Constants
import com.brinora.view.payment.UpgradePayment

import app.analytics.AnalyticsTracker

import java.util.TimerTask

class UpgradeActivityCheckTask(val upgradePayment: UpgradePayment) : TimerTask() {
    override fun run() {
            // The shared flag on PaymentOffersActivityNew is set before any check, so it is true
            // after every run, even when no event is sent.
            PaymentOffersActivityNew.upgradeTimerFired=true
            val gatewayRunning: Boolean = CommonUtilities.getInstance().isActivityRunning(
                upgradePayment.applicationContext,
                Gateway::class.java
            )
            if (!gatewayRunning) {
                val juspayRunning: Boolean = CommonUtilities.getInstance().isActivityRunning(
                    upgradePayment.applicationContext,
                    JuspayGateway::class.java
                )

                if (!juspayRunning) {
                    // Here the upgrade screen itself, not its application context, is passed to
                    // the Gamooga call and to the preference reads.
                    CommonServiceCodes.getInstance()
                        .GamoogaApiCall(upgradePayment, "Payment")
                    AnalyticsTracker.instance.trackPaymentEvent(
                        1, Constants.MATRIID,
                        Constants.LOGIN_DOMAIN_NAME,
                        SharedPreferenceData.getInstance().getDataInSharedPreferences(
                            upgradePayment,
                            Constants.NUMBEROFPAYMENTS
                        ),
                        SharedPreferenceData.getInstance().getDataInSharedPreferences(
                            upgradePayment,
                            Constants.GAMOOGATAG
                        )
                    )
                }
            }
    }
}
