/*
 * Writes the selected day index into the shared DatePickerHelper and refreshes its label; unlike
 * the month and year listeners it never recomputes day options.
 */
package app.payment.ui;

import app.binding.widget.picker.LoopValueListener;

public class PreferenceAgeListener implements LoopValueListener {

    /*==============initializing object=========================*/

    public final DatePickerHelper activity;

    //============constructor============================
    public PreferenceAgeListener(DatePickerHelper activity) {
        this.activity = activity;

    }

    //selection of day
    @Override
    public void onValueChanged(int index) {
        activity.day = index;

        activity.refreshLabel();
    }
}
