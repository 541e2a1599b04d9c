/*
 * Receives date picker callbacks for DateOfBirthFragment. Picker movement is stored in that
 * fragment's static fields, while a confirmed date is written to Constants as year, month, day and
 * a hyphen-joined string, then compared with the owner's reference date to fill the age view.
 */
package app.viewprofile;

import app.payment.ui.DatePickerHelper;

import com.brinora.utils.CommonUtilities;
import com.brinora.utils.Constants;
import com.brinora.utils.ExceptionTrack;

import java.util.Date;

public class DateOfBirthPickerListener implements DatePickerHelper.DatePickerListener {
    public final DateOfBirthFragment owner;

    public DateOfBirthPickerListener(DateOfBirthFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onPickerStateChanged(int year, int month, int day, boolean isPickerChanged) {
        // Static fields, so the last picker state is shared by every DateOfBirthFragment instance.
        DateOfBirthFragment.pickerDay = day;
        DateOfBirthFragment.pickerMonth = month;
        DateOfBirthFragment.pickerYear = year;
        DateOfBirthFragment.pickerChanged = isPickerChanged;
    }

    @Override
    public void onDateSet(int year, int month, int day, String population) {
        Constants.year = year;
        Constants.month = month;
        Constants.day = day;

        // Month and day pass through twoDigits before joining, so the string matches the owner's
        // dateFormat; for example year 1990 gives "1990-" followed by the two formatted parts.
        Constants.dateOfBirth = Constants.year + "-" + DateOfBirthFragment.twoDigits(Constants.month) + "-" + DateOfBirthFragment.twoDigits(Constants.day);

        try { //Calculate age from the reference date and the selected date.
            Date referDate = owner.dateFormat.parse(owner.referenceDate);
            Date dob = owner.dateFormat.parse(Constants.dateOfBirth);
            // The difference is measured in the owner's compareUnit; if either parse fails,
            // differentialYears keeps its previous value, and that old value is what gets shown
            // below.
            Constants.differentialYears = CommonUtilities.getInstance().compareTwoDates(referDate, dob, owner.compareUnit);
        } catch (Exception e) {
            ExceptionTrack.getInstance().TrackLog(e);
        }
        owner.differentialYearsView.setText(String.valueOf(Constants.differentialYears));
    }
}
