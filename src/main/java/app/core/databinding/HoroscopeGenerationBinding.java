/*
 * Looks up every view of the horoscope form once, in the constructor, and after that only reacts
 * to its three setters. The root view itself is used as the drawer, so the layout's root must be a
 * DrawerLayout. setHorogeneration routes the clicks of the seven views handed to ClickBinding.
 * setMainData switches between the date text and the date spinners, and setViewmodeltest only
 * stores its argument.
 */
package app.core.databinding;

import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;

import com.brinora.data.model.HoroscopeGenerationModel;
import com.brinora.view.editprofile.HoroscopeGenration;
import com.brinora.viewmodel.editprofile.HoroscopeGenrationViewModel;
import com.nepalimatrimony.R;

import app.databinding.ClickBinding;

/**
 * Binding of layout horoscope_generationnew: the birth details form, the right drawer of pick lists and
 * the server-error view. The screen gets the form's clicks; the form's data shows the recorded birth date
 * in place of the date spinners.
 */
public class HoroscopeGenerationBinding extends ClickBinding {
    public final DrawerLayout drawerLayout;
    public final View rightDrawerMenu;
    public final View toolbarRegistration;
    public final View progressBar;
    public final View layParentHoroscope;
    public final ServerError serverErrorL;
    public final View layGenerateHoro;
    public final View layTimeofBirth;
    public final View layoutRL;
    public final TextView tvDob;
    public final View ivDobHelp;
    public final Spinner spinMonth;
    public final Spinner spinDate;
    public final Spinner spinYear;
    public final Spinner spinnerHours;
    public final Spinner spinMin;
    public final Spinner spinnerTta;
    public final TextView tvCountry;
    public final TextView tvState;
    public final TextView tvCity;
    public final TextView tvChartStyle;
    public final TextView tvHoroNote;
    @Nullable
    private HoroscopeGenrationViewModel mViewmodeltest;
    @Nullable
    private HoroscopeGenration mHorogeneration;
    @Nullable
    private HoroscopeGenerationModel mMainData;

    /** The included server-error layout. */
    public static class ServerError {
        public final View rlServerOops;

        ServerError(View rlServerOops) {
            this.rlServerOops = rlServerOops;
        }
    }

    public HoroscopeGenerationBinding(@Nullable Object bindingComponent, View root) {
        // The super call must come first, so the seven click views are looked up here, and several
        // of them again below for their fields. btnGenerateHoroscope and btnUpload get no field.
        super(bindingComponent, root, root.findViewById(R.id.tvCountry), root.findViewById(R.id.tvState),
                root.findViewById(R.id.tvCity), root.findViewById(R.id.tvChartStyle), root.findViewById(R.id.btnGenerateHoroscope),
                root.findViewById(R.id.ivDobHelp), root.findViewById(R.id.btnUpload));
        // This is a cast, not a lookup: a root of any other type throws ClassCastException when
        // the binding is built.
        drawerLayout = (DrawerLayout) root;
        rightDrawerMenu = root.findViewById(R.id.rightDrawerMenu);
        toolbarRegistration = root.findViewById(R.id.toolbarRegistration);
        progressBar = root.findViewById(R.id.progressBar);
        layParentHoroscope = root.findViewById(R.id.layParentHoroscope);
        // The error panel is reached as serverErrorL.rlServerOops.
        serverErrorL = new ServerError(root.findViewById(R.id.rlServerOops));
        layGenerateHoro = root.findViewById(R.id.layGenerateHoro);
        layTimeofBirth = root.findViewById(R.id.layTimeofBirth);
        layoutRL = root.findViewById(R.id.layoutRL);
        tvDob = root.findViewById(R.id.tvDob);
        ivDobHelp = root.findViewById(R.id.ivDobHelp);
        spinMonth = root.findViewById(R.id.spinMonth);
        spinDate = root.findViewById(R.id.spinDate);
        spinYear = root.findViewById(R.id.spinYear);
        spinnerHours = root.findViewById(R.id.spinnerHours);
        spinMin = root.findViewById(R.id.spinMin);
        spinnerTta = root.findViewById(R.id.spinnerTta);
        tvCountry = root.findViewById(R.id.tvCountry);
        tvState = root.findViewById(R.id.tvState);
        tvCity = root.findViewById(R.id.tvCity);
        tvChartStyle = root.findViewById(R.id.tvChartStyle);
        tvHoroNote = root.findViewById(R.id.tvHoroNote);
    }

    /**
     * Only stores the view model. Unlike the other two setters, it changes no views and routes no
     * clicks.
     */
    public void setViewmodeltest(@Nullable HoroscopeGenrationViewModel viewmodeltest) {
        mViewmodeltest = viewmodeltest;
    }

    @Nullable
    public HoroscopeGenrationViewModel getViewmodeltest() {
        return mViewmodeltest;
    }

    public void setHorogeneration(@Nullable HoroscopeGenration horogeneration) {
        mHorogeneration = horogeneration;
        // The screen object itself goes to sendClicksTo, where the other bindings pass a method
        // reference of their view model.
        sendClicksTo(horogeneration);
    }

    @Nullable
    public HoroscopeGenration getHorogeneration() {
        return mHorogeneration;
    }

    /** A recorded birth date shows as text in place of the date spinners. */
    public void setMainData(@Nullable HoroscopeGenerationModel mainData) {
        mMainData = mainData;
        // Only mainData is checked for null. A non-null one must have non-null VALUE and DOB,
        // while USER_SELECTED may be null.
        HoroscopeGenerationModel.DATE dob = mainData == null ? null : mainData.VALUE.DOB.USER_SELECTED;
        // For example, DAYS 5, MONTHS 6 and YEARS 1990 show layoutRL, hide the month, date and
        // year spinners, and set "5 6 1990". A null date reverses this and clears the text, so
        // repeated calls can switch back and forth. spinnerHours, spinMin and spinnerTta are never
        // touched.
        layoutRL.setVisibility(dob == null ? View.GONE : View.VISIBLE);
        for (View spinner : new View[]{spinMonth, spinDate, spinYear}) {
            spinner.setVisibility(dob == null ? View.VISIBLE : View.GONE);
        }
        tvDob.setText(dob == null ? "" : dob.DAYS + " " + dob.MONTHS + " " + dob.YEARS);
    }

    @Nullable
    public HoroscopeGenerationModel getMainData() {
        return mMainData;
    }
}
