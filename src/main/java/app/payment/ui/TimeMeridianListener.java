/*
 * Stores the AM/PM wheel's index, 0 for AM and 1 for PM, in TimePickerPopup.meridianIndex and
 * rebuilds the shown time text straight away.
 */
package app.payment.ui;

import app.binding.widget.picker.LoopValueListener;

public class TimeMeridianListener implements LoopValueListener {

    /*==============initializing object=========================*/
    public final TimePickerPopup context;

    //============constructor============================
    public TimeMeridianListener(TimePickerPopup context) {
        this.context = context;
    }

    //updating meridian values
    @Override
    public void onValueChanged(int index) {
        context.meridianIndex = index;
        context.updateTimeText();
    }
}
