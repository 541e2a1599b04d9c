/*
 * Shows a date picker dialog that opens on a date given through arguments and limits choices to a
 * window around today. setArguments copies the three integers into fields, onAttach stores the
 * context that onCreateDialog needs, and the caller sets dateSetListener to receive the picked
 * date.
 */
package app.deleteaccount

import android.app.DatePickerDialog
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import java.util.Calendar

class DatePickerFragment :DialogFragment(){

    /**
     * If left null, the dialog still works but the chosen date is reported to nobody.
     */
    var dateSetListener: DatePickerDialog.OnDateSetListener? = null
    var maxDate: Calendar? = null
    var minDate: Calendar? = null
    var attachedContext: Context? = null
    var year: Int = 0
    var month: Int = 0
    var day: Int = 0

    override fun onAttach(context: Context) {
        super.onAttach(context)

        this.attachedContext = context
    }
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog
    {
        // Start the picker at the date passed in the arguments
        var dialog = DatePickerDialog(attachedContext!!, dateSetListener, year, month, day)
        // Child views of the picker cannot take focus, so its fields cannot be typed into.
        dialog.datePicker.descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS

        // Allow dates from one year ago up to one year ahead
        maxDate = Calendar.getInstance()
        // Only the year moves, so Y becomes Y+1 while month, day and current time of day stay.
        maxDate!!.set(maxDate!!.get(Calendar.YEAR) + 1, maxDate!!.get(Calendar.MONTH), maxDate!!.get(Calendar.DAY_OF_MONTH))
        var maxDateTimeMillis = maxDate!!.timeInMillis

        minDate = Calendar.getInstance()
        minDate!!.set(minDate!!.get(Calendar.YEAR) - 1, minDate!!.get(Calendar.MONTH), minDate!!.get(Calendar.DAY_OF_MONTH))
        var minDateTimeMillis = minDate!!.timeInMillis
        dialog.datePicker.minDate = minDateTimeMillis
        dialog.datePicker.maxDate = maxDateTimeMillis

        return dialog
    }

    override fun setArguments(args: Bundle?) {
        super.setArguments(args)
        // Throws if args is null; a missing key reads as 0, and month follows Calendar's
        // zero-based numbering.
        year = args!!.getInt("year");
        month = args!!.getInt("month");
        day = args!!.getInt("day");
    }

}
