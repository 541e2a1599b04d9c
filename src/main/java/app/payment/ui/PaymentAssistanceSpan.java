package app.payment.ui;

import android.content.Intent;
import android.net.Uri;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.brinora.ui.activities.PaymentOffersActivityNew;
import com.brinora.utils.Constants;

public class PaymentAssistanceSpan extends ClickableSpan {

    /*==============initializing object=========================*/
    public final PaymentOffersActivityNew activity;

    //============constructor============================
    public PaymentAssistanceSpan(PaymentOffersActivityNew activity) {
        this.activity = activity;
    }

    //open mail chooser
    public void onClick(View view) {
        Intent i = new Intent(Intent.ACTION_SENDTO);
        // ACTION_SENDTO with a mailto URI is answered only by mail apps.
        i.setData(Uri.parse("mailto:" + Constants.payment_assistance_no));
        // The chooser opens on every tap instead of reusing a remembered default app.
        activity.startActivity(Intent.createChooser(i, "Payment Assistance"));
    }

    //removing underline from the span text
    public void updateDrawState(TextPaint ds) {// override updateDrawState
        super.updateDrawState(ds);
        // Runs after super, so the span keeps the link colour it set and only loses the underline.
        ds.setUnderlineText(false); // set to false to remove underline
    }
}
