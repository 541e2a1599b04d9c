/*
 * Clickable link text that hands control to the card payment screen's showPaymentHelp and, like
 * the assistance link, is drawn without an underline.
 */
package app.payment.ui2

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

import com.brinora.view.payment.Payment_Cards_new

class PaymentHelpSpan(val cardsActivity: Payment_Cards_new): ClickableSpan() {
    override fun onClick(widget: View) {
    cardsActivity.showPaymentHelp()
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.isUnderlineText = false
    }
}
