/*
 * Clickable link text on the card payment screen that opens an email chooser addressed to
 * Constants.payment_assistance_no, drawn without an underline.
 */
package app.payment.ui2

import android.content.Intent
import android.net.Uri
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

import com.brinora.utils.Constants
import com.brinora.view.payment.Payment_Cards_new

class PaymentAssistanceSpan(val cardsActivity: Payment_Cards_new):ClickableSpan() {
    override fun onClick(widget: View) {
        val intent = Intent(Intent.ACTION_SENDTO)
        val uri: Uri  = Uri.parse("mailto:"+ Constants.payment_assistance_no)
        intent.data = uri
        cardsActivity.startActivity(Intent.createChooser(intent, "Payment Assistance"))
    }

    /**
     * Keeps the superclass link styling and only removes the underline.
     */
    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.isUnderlineText = false
    }
}
