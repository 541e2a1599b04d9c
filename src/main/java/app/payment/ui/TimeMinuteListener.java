/*
 * Stores the minute wheel's index, which equals the minute itself since the list runs 00 to 59, in
 * TimePickerPopup.minuteIndex and rebuilds the time label.
 */
package app.payment.ui;

import app.binding.widget.picker.LoopValueListener;

public class TimeMinuteListener implements LoopValueListener {

    /*==============initializing object=========================*/
    public final TimePickerPopup context;

    //============constructor============================
    public TimeMinuteListener(TimePickerPopup context) {
        this.context = context;
    }

    //updating minute values
    @Override
    public void onValueChanged(int index) {
        context.minuteIndex = index;
        context.updateTimeText();
    }

}
