/*
 * Writes the chosen month index into the shared DatePickerHelper, then either recomputes day
 * options or applies the date, and refreshes the label. Example: day 28 with month 1 recomputes
 * days, while day 28 with month 5 applies directly.
 */
package app.payment.ui;

import app.binding.widget.picker.LoopValueListener;

public class HeightSelectListener implements LoopValueListener {

    public final DatePickerHelper context;
    //monitoring on the events 30,31 months selection

    public HeightSelectListener(DatePickerHelper context) {
        this.context = context;
    }

    @Override
    public void onValueChanged(int index) {
        context.month = index;
        if (context.day > 29 && context.month != 1) {
            context.updateDayOptions();
        } else if (context.day > 27 && context.month == 1) {
            context.updateDayOptions();
        } else {
            DatePickerHelper.applyDate(context);
        }
        context.refreshLabel();
    }
}
