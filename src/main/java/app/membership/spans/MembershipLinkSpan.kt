package app.membership.spans

import android.text.style.ClickableSpan
import android.view.View
import com.brinora.viewmodel.payment.MemberShipInfoModel

/**
 * MembershipLinkSpan is a ClickableSpan that defines the behavior when the user clicks on the Link.
 */
class MembershipLinkSpan(val model: MemberShipInfoModel) : ClickableSpan(){
    /**
     * Clicking the link does nothing beyond notifying the model's observers with the fixed string
     * below.
     */
    override fun onClick(widget: View) {
        // Mark the model as changed so the observers receive the notification
        MemberShipInfoModel.markChanged(model)
        model.notifyObservers("ARONOFF")
    }
}
