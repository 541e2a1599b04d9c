/*
 * Writes the selected year index into the shared DatePickerHelper, then recomputes day options
 * when the day exceeds 27 for month index 1 or 29 otherwise, else applies the date; the label
 * refreshes last.
 */
package app.payment.ui;

import app.binding.widget.picker.LoopValueListener;

public class PreferenceSelectListener implements LoopValueListener {

    public final DatePickerHelper context;


    public PreferenceSelectListener(DatePickerHelper context) {
        this.context = context;
    }

    @Override
    public void onValueChanged(int index) {
        context.year = index;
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
