/*
 * Copies the start wheel's selected index into RangePickerPopup.fromIndex, which the popup reads
 * on confirm to pick the from value and its position.
 */
package app.payment.ui;

import app.binding.widget.picker.LoopValueListener;

public class PickerHourListener implements LoopValueListener {

    /*==============initializing object=========================*/
    public final RangePickerPopup context;

    //============constructor============================
    public PickerHourListener(RangePickerPopup context) {
        this.context = context;
    }

    //updating from index
    @Override
    public void onValueChanged(int index) {
        context.fromIndex = index;
    }
}
