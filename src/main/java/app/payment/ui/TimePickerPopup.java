/*
 * Full-screen popup with hour, minute and AM/PM wheels for picking a 12-hour time. The constructor
 * copies a TimePickerBuilder's settings, seeds the three indices from the current clock, fills the
 * wheel lists and shows the starting time in a label. Each wheel's listener writes its index back
 * and calls updateTimeText, so the label follows the wheels; confirm hands TimePickerListener both
 * the formatted time and the raw indices, then slides the popup away.
 */
package app.payment.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.brinora.ui.activities.LoopView;
import com.brinora.utils.CommonUtilities;
import com.nepalimatrimony.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class TimePickerPopup extends PopupWindow implements View.OnClickListener {

    /*==============initializing object=========================*/
    public Context context;
    public Button confirmButton, cancelButton;
    public LoopView hourPicker, minutePicker, meridianPicker;
    public View pickerView, pickerContainer;
    public TextView timeTextView;
    /**
     * Indices into hours, minutes and meridians: hourIndex 0 is "01" and 11 is "12", minuteIndex
     * equals the minute, and meridianIndex 0 is AM and 1 is PM.
     */
    public int hourIndex = 0;
    public int minuteIndex = 0;
    public int meridianIndex = 0;
    /**
     * Still false when the constructor checks it, since nothing in the constructor sets it first,
     * so the clock branch runs on every construction.
     */
    public boolean hasInitialTime = false;
    public String cancelText, confirmText;
    public int cancelColor, textSize, confirmColor;
    public List<String> hours = new ArrayList<>();
    public List<String> minutes = new ArrayList<>();
    public List<String> meridians = new ArrayList<>();
    public TimePickerListener listener;//to get TOB callback

    //============constructor============================
    public TimePickerPopup(TimePickerBuilder builder, TimeHourListener dummy) {
        super();
        this.cancelText = builder.cancelText;
        this.confirmText = builder.confirmText;
        this.context = builder.context;
        this.listener = builder.listener;
        this.cancelColor = builder.cancelColor;
        this.confirmColor = builder.confirmColor;
        this.textSize = builder.textSize;
        pickerView = LayoutInflater.from(context).inflate(R.layout.activity_time_picker_pop_win, null);
        CommonUtilities.getInstance().overrideFonts(this.context, pickerView);
        //cancel Button
        cancelButton = (Button) pickerView.findViewById(R.id.btn_cancel);
        cancelButton.setTextColor(cancelColor);
        cancelButton.setTextSize(textSize);

        //confirmation button
        confirmButton = (Button) pickerView.findViewById(R.id.btn_confirm);
        confirmButton.setTextColor(confirmColor);
        confirmButton.setTextSize(textSize);

        //picker Pickers
        hourPicker = (LoopView) pickerView.findViewById(R.id.picker_hour);
        minutePicker = (LoopView) pickerView.findViewById(R.id.picker_minute);
        meridianPicker = (LoopView) pickerView.findViewById(R.id.picker_meridian);

        //picker view
        pickerContainer = pickerView.findViewById(R.id.container_picker);
        timeTextView = (TextView) pickerView.findViewById(R.id.txtTOB);
        //listening to timings change
        hourPicker.setLoopListener(new TimeHourListener(this));
        minutePicker.setLoopListener(new TimeMinuteListener(this));
        meridianPicker.setLoopListener(new TimeMeridianListener(this));

        if (!hasInitialTime) {
            // Calendar.HOUR counts 0 to 11, with 0 standing for twelve o'clock; mapping 0 to 12
            // and then subtracting one gives an index into the 01 to 12 list. At 3:45 PM, HOUR 3
            // gives index 2 ("03"), MINUTE 45 gives "45" and AM_PM 1 gives "PM"; at noon, HOUR 0
            // gives index 11 ("12").
            if (Calendar.getInstance().get(Calendar.HOUR) == 0) {
                hourIndex = 12;
            } else {
                hourIndex = Calendar.getInstance().get(Calendar.HOUR);
            }
            --hourIndex;
            minuteIndex = Calendar.getInstance().get(Calendar.MINUTE);
            meridianIndex = Calendar.getInstance().get(Calendar.AM_PM);
        }
        for (int i = 1; i <= 12; i++) {
            hours.add(formatTwoDigits(i));
        }

        for (int i = 0; i < 60; i++) {
            minutes.add(formatTwoDigits(i));
        }

        meridians.add("AM");
        meridians.add("PM");
        hourPicker.setDataList(hours);
        hourPicker.setInitPosition(hourIndex);

        minutePicker.setDataList(minutes);
        minutePicker.setInitPosition(minuteIndex);

        meridianPicker.setDataList(meridians);
        meridianPicker.setInitPosition(meridianIndex);
        // Must come after the three lists are filled and timeTextView is found, since it reads
        // both.
        updateTimeText();
        cancelButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        // Clicks on pickerView reach onClick but match neither branch there, so they leave the
        // popup open.
        pickerView.setOnClickListener(this);

        // init text
        if (!TextUtils.isEmpty(confirmText)) {
            confirmButton.setText(confirmText);
        }
        if (!TextUtils.isEmpty(cancelText)) {
            cancelButton.setText(cancelText);
        }

        // Gives the popup a non-null background drawable built from a one-pixel bitmap.
        setBackgroundDrawable(new BitmapDrawable(this.context.getResources(), Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)));
        setAnimationStyle(R.style.FadeInPopWin);
        setContentView(pickerView);

        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
    }

    //animation
    public final void dismissWithAnimation() {
        // Slides the container down by its own height over 400 ms with an accelerating curve, and
        // dismisses only when the slide ends so the movement stays visible.
        TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0
                , Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 1);
        animation.setDuration(400);
        animation.setInterpolator(new AccelerateInterpolator());
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                dismiss();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        pickerContainer.startAnimation(animation);
    }

    //formatting time
    public final String formatTwoDigits(int value) {
        // Pads single digits with a leading zero: 7 becomes "07", while 12 stays "12".
        return value < 10 ? "0" + value : String.valueOf(value);
    }

    //updating time TOB
    public final void updateTimeText() {
        // Builds "hh:mm AM" from the three current indices; indices 2, 45 and 1 give "03:45 PM".
        String time = new StringBuilder().append(hours.get(hourIndex)).append(":").append(minutes.get(minuteIndex)).append(" ")
                .append(meridians.get(meridianIndex)).toString();
        timeTextView.setText(time);
    }

    //listening to click events
    @Override
    public void onClick(View v) {
        if (v == cancelButton) {
            dismissWithAnimation();
        } else if (v == confirmButton) {
            // The same string as the label is rebuilt here, and onTimeSelected runs before
            // onTimeIndexSelected; with no listener the popup still closes.
            if (listener != null) {
                String meridian = meridians.get(meridianIndex);
                String time = new StringBuilder().append(hours.get(hourIndex)).
                        append(":").append(minutes.get(minuteIndex)).append(" ").append(meridian).toString();
                listener.onTimeSelected(time);
                listener.onTimeIndexSelected(hourIndex, minuteIndex, meridianIndex);
            }
            dismissWithAnimation();
        }
    }

    /**
     * TimePicker popup builder with its parameters
     */
    public static class TimePickerBuilder {

        public Context context;
        public TimePickerListener listener;
        public String cancelText = "Cancel";
        public String confirmText = "Confirm";
        public int cancelColor = Color.parseColor("#999999");
        public int confirmColor = Color.parseColor("#303F9F");
        /**
         * Passed to setTextSize on both buttons, which reads it as scaled pixels.
         */
        public int textSize = 16;

        public TimePickerBuilder(Context context, TimePickerListener listener) {
            this.context = context;
            this.listener = listener;

        }

    }

    //TimePickerListener with its listening events
    public interface TimePickerListener {
        void onTimeSelected(String time);

        /**
         * Receives the raw wheel indices, so hourIndex 0 means hour 01, not hour 0.
         */
        void onTimeIndexSelected(int hourIndex, int minuteIndex, int meridianIndex);
    }
}
