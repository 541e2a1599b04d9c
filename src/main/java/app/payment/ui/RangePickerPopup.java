/*
 * Full-screen popup with two scrolling wheels for choosing a from and a to value out of one shared
 * item list, for age (type 2101) or height (type 2102) ranges. The constructor copies a
 * RangePickerBuilder's settings, fills both wheels with each item's value and preselects the
 * indices matching the stored partner range. The wheel listeners keep fromIndex and toIndex
 * current; on confirm the item positions are validated and, if they pass, RangePickerListener
 * receives both values and positions before the popup slides away. Cancel or a tap on the bare
 * background slides it away with no callback.
 */
package app.payment.ui;

import android.content.Context;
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

import com.brinora.data.model.RefineSearchCheckBox_ModelClass;
import com.brinora.ui.activities.LoopView;
import com.brinora.utils.CommonUtilities;
import com.brinora.utils.Constants;
import com.nepalimatrimony.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Range Picker popup window
 * for age and height filter specification popup
 */
public class RangePickerPopup extends PopupWindow implements View.OnClickListener {
    /**
     * Both indices point into items, fromValues and toValues alike, since all three lists share
     * one order; they start at the preselected entries and then follow the wheels.
     */
    public int fromIndex = 0;//from age/options index
    public int toIndex = 0;//to age/options index
    public Context context;
    public Button confirmButton, cancelButton;

    public List<String> fromValues = new ArrayList<>();
    public List<String> toValues = new ArrayList<>();
    public LoopView hourPicker, minutePicker;

    public View pickerView, pickerContainer;
    public String cancelText, confirmText;
    public int cancelColor, confirmColor;
    public int textSize;//textSize of CANCEL and OK
    public RangePickerListener listener;//to get range callback
    public ArrayList<RefineSearchCheckBox_ModelClass> items;
    /**
     * Only 2101 and 2102 are handled; any other type skips preselection and makes confirm do
     * nothing.
     */
    public final int pickerType;


    /*==============constructor of RangePicker popup window== automatically called while initializing =========================*/
    public RangePickerPopup(RangePickerBuilder builder, PickerHourListener pickerHourListener) {
        super();
        this.cancelText = builder.cancelText;
        this.confirmText = builder.confirmText;
        this.context = builder.context;
        this.listener = builder.listener;
        this.cancelColor = builder.cancelColor;
        this.confirmColor = builder.confirmColor;
        this.textSize = builder.textSize;
        this.items = builder.items;
        this.pickerType = builder.type;
        pickerView = LayoutInflater.from(context).inflate(R.layout.common_picker, null);

        //confirming to Cancel button
        cancelButton = (Button) pickerView.findViewById(R.id.btn_cancel);
        cancelButton.setTextColor(cancelColor);
        cancelButton.setTextSize(textSize);

        //confirming to OK button
        confirmButton = (Button) pickerView.findViewById(R.id.btn_confirm);
        confirmButton.setTextColor(confirmColor);
        confirmButton.setTextSize(textSize);

        //hour,minute looping
        hourPicker = (LoopView) pickerView.findViewById(R.id.picker_hour);
        minutePicker = (LoopView) pickerView.findViewById(R.id.picker_minute);

        //picker view layout and listeners
        pickerContainer = pickerView.findViewById(R.id.container_picker);
        hourPicker.setLoopListener(new PickerHourListener(this));
        minutePicker.setLoopListener(new PickerMinuteListener(this));
        // Each item adds the same value to both lists, so an index means the same item on either
        // wheel. A later match overwrites an earlier one, so with duplicate values the last match
        // wins; with no match the index stays 0, the first item.
        for (int i = 0; i < items.size(); i++) {
            String item = items.get(i).getValue();
            //list of filter values that follows all others
            fromValues.add(item);
            toValues.add(item);
            if (this.pickerType == 2101) {//age
                if (Constants.partnerAgeFromVal.equals(item))
                    fromIndex = i;
                if (Constants.partnerAgeToVal.equals(item))
                    toIndex = i;
            } else if (this.pickerType == 2102) {//height
                if (Constants.partnerHeightFromVal.equals(item))
                    fromIndex = i;
                if (Constants.partnerHeightToVal.equals(item))
                    toIndex = i;
            }
        }
        hourPicker.setDataList(fromValues);
        hourPicker.setInitPosition(fromIndex);

        minutePicker.setDataList(toValues);
        minutePicker.setInitPosition(toIndex);

        //listening to popup window click actions
        cancelButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        pickerView.setOnClickListener(this);

        // init text
        if (!TextUtils.isEmpty(confirmText)) {
            confirmButton.setText(confirmText);
        }
        if (!TextUtils.isEmpty(cancelText)) {
            cancelButton.setText(cancelText);
        }

        setTouchable(true);
        setFocusable(true);
        setBackgroundDrawable(new BitmapDrawable(context.getResources()));
        setAnimationStyle(R.style.FadeInPopWin);
        setContentView(pickerView);
        // Matching the parent in both directions makes pickerView fill the window, which is what
        // lets a tap on its bare area act as a cancel.
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
    }

    /**
     * Dismiss  Range Picker popup window  with anim
     */
    public final void dismissWithAnimation() {
        // Slides the container down by its own height: the Y offset runs from 0 to 1 times the
        // view's size, over 400 ms and speeding up.
        TranslateAnimation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0
                , Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 1);
        animation.setDuration(400);
        animation.setInterpolator(new AccelerateInterpolator());
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Dismissal waits for the end of the slide; dismissing at once would remove the
                // window before the movement is seen.
                dismiss();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        pickerContainer.startAnimation(animation);
    }


    //Actions for popup window buttons
    @Override
    public void onClick(View view) {
        if (view == pickerView || view == cancelButton) {
            dismissWithAnimation();
        } else {
            if (view == confirmButton) {
                // With no listener set, confirm does nothing and the popup stays open.
                if (listener != null) {
                    if (pickerType == 2101) {
                        // Age checks compare the items' position strings as integers, not the
                        // shown values; both must be non-empty for either check to apply, and a
                        // non-numeric position makes parseInt throw. A to position below the from
                        // one shows the basic validation message and leaves the popup open.
                        if (!TextUtils.isEmpty(items.get(fromIndex).getPosition()) && !TextUtils.isEmpty(items.get(toIndex).getPosition()) && Integer.parseInt(items.get(toIndex).getPosition()) < Integer.parseInt(items.get(fromIndex).getPosition())) {
                            CommonUtilities.showEditFieldMissed(context, context.getResources().getString(R.string.pp_valid_basic_validation));
                        } else if (!TextUtils.isEmpty(items.get(fromIndex).getPosition()) && !TextUtils.isEmpty(items.get(toIndex).getPosition()) && Integer.parseInt(items.get(toIndex).getPosition()) - Integer.parseInt(items.get(fromIndex).getPosition()) > 22) {
                            CommonUtilities.showEditFieldMissed(context, context.getResources().getString(R.string.pp_age_difference_validation));
                        } else {
                            // Passes the shown values plus their raw position strings, then
                            // closes; the callback runs before the slide starts.
                            listener.onRangeSelected(fromValues.get(fromIndex),
                                    toValues.get(toIndex), items.get(fromIndex).getPosition(), items.get(toIndex).getPosition(), pickerType);
                            dismissWithAnimation();
                        }
                    } else if (pickerType == 2102) {
                        // Height positions are parsed as floats and only their order is checked,
                        // with no cap on the span; for example from 5.2 and to 5.0 shows the
                        // message, since 5.0 is below 5.2.
                        if (!TextUtils.isEmpty(items.get(fromIndex).getPosition()) && !TextUtils.isEmpty(items.get(toIndex).getPosition()) && Float.parseFloat(items.get(toIndex).getPosition()) < Float.parseFloat(items.get(fromIndex).getPosition())) {
                            CommonUtilities.showEditFieldMissed(context, "valid No. of Height To option");
                        } else {
                            listener.onRangeSelected(fromValues.get(fromIndex),
                                    toValues.get(toIndex), items.get(fromIndex).getPosition(), items.get(toIndex).getPosition(), pickerType);
                            dismissWithAnimation();
                        }
                    }
                }
            }
        }
    }

    //Range Picker popup builder with its parameters
    public static class RangePickerBuilder {
        /**
         * Must be 2101 or 2102 when the popup is built, or nothing is preselected and confirm does
         * nothing.
         */
        public int type = 0;
        public Context context;
        public RangePickerListener listener;
        public String cancelText = "Cancel";
        public String confirmText = "Confirm";
        public int cancelColor = Color.parseColor("#999999");
        public int confirmColor = Color.parseColor("#303F9F");

        public int textSize = 16;

        /**
         * Shared by reference with the popup; the wheels are filled from it only once, in the
         * popup constructor.
         */
        public ArrayList<RefineSearchCheckBox_ModelClass> items = new ArrayList<RefineSearchCheckBox_ModelClass>();

        //=============constructor==========================
        public RangePickerBuilder(Context context, RangePickerListener listener) {
            this.context = context;
            this.listener = listener;

        }
    }

    //Range picker listener
    public interface RangePickerListener {
        /**
         * fromPos and toPos are the items' position strings and may be empty, since validation is
         * skipped when either is empty.
         */
        void onRangeSelected(String fromValue, String toValue, String fromPos, String toPos, int pickerType);
    }
}
