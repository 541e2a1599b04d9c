package app.payment.ui;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.brinora.ui.activities.PaymentOffersActivityNew;

public class PaymentOffersLinkSpan extends ClickableSpan {

    /*==============initializing object=========================*/
    public final PaymentOffersActivityNew activity;

    //============constructor============================
    public PaymentOffersLinkSpan(PaymentOffersActivityNew activity) {
        this.activity = activity;
    }

    //triggering on clicks
    public void onClick(View view) {
        // The click is handled by the activity's static handler, which is given this activity
        // instance.
        PaymentOffersActivityNew.handleLinkClick(activity);

    }

    //removing underline from the span text
    public void updateDrawState(TextPaint ds) {// override updateDrawState
        super.updateDrawState(ds);
        // The link colour from super stays; only the underline is turned off.
        ds.setUnderlineText(false); // set to false to remove underline
    }
}
