/*
 * Records the tag of whichever radio view is selected in the group into the activity's
 * selectedRadioTag as a string.
 */
package app.payment.ui;

import com.brinora.helpers.RecursiveRadioGroup;
import com.brinora.ui.activities.PaymentOffersActivityNew;

public class PaymentOffersRadioListener implements RecursiveRadioGroup.OnRadioSelectedListener {

    /*==============initializing object=========================*/
    public final PaymentOffersActivityNew activity;

    //============constructor============================
    public PaymentOffersRadioListener(PaymentOffersActivityNew activity) {
        this.activity = activity;
    }


    //Action when any view of radio group is selected
    @Override
    public void onRadioSelected(RecursiveRadioGroup group, int radioSelectedId) {
        // String concatenation turns a null tag into the text "null" rather than throwing.
        activity.selectedRadioTag = "" + group.findViewById(radioSelectedId).getTag();
    }
}
