/*
 * Stores the hour wheel's index, where 0 is "01", in TimePickerPopup.hourIndex and refreshes the
 * time label so it follows the wheel at once.
 */
package app.payment.ui;

import app.binding.widget.picker.LoopValueListener;

public class TimeHourListener implements LoopValueListener {

    /*==============initializing object=========================*/
    public final TimePickerPopup context;

    //============constructor============================
    public TimeHourListener(TimePickerPopup context) {
        this.context = context;
    }

    //updating hour values
    @Override
    public void onValueChanged(int index) {
        context.hourIndex = index;
        context.updateTimeText();
    }

}
