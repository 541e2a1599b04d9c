/*
 * Copies the end wheel's selected index into RangePickerPopup.toIndex, which confirm reads to
 * choose the to value and check it against the from side.
 */
package app.payment.ui;

import app.binding.widget.picker.LoopValueListener;

public class PickerMinuteListener implements LoopValueListener {

    /*==============initializing object=========================*/
    public final RangePickerPopup context;

    //============constructor============================
    public PickerMinuteListener(RangePickerPopup context) {
        this.context = context;

    }

    //Loop picker listener
    @Override
    public void onValueChanged(int index) {
        context.toIndex = index;
    }
}
