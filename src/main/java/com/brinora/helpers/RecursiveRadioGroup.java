package com.brinora.helpers;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;

/**
 * A radio group whose radio buttons may sit at any depth inside it (for example each in a row of its own):
 * checking one unchecks the others and tells the listener which one was chosen.
 */
public class RecursiveRadioGroup extends LinearLayout {

    public interface OnRadioSelectedListener {
        void onRadioSelected(RecursiveRadioGroup group, int radioSelectedId);
    }

    private OnRadioSelectedListener listener;
    private CompoundButton checked;

    public RecursiveRadioGroup(Context context) {
        super(context);
    }

    public RecursiveRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnRadioSelectedListener(OnRadioSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        watch(child);
    }

    /** Watches every radio button in the view's tree, including those its groups hold already. */
    private void watch(View view) {
        if (view instanceof RadioButton) {
            ((RadioButton) view).setOnCheckedChangeListener(this::onChecked);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                watch(group.getChildAt(i));
            }
        }
    }

    private void onChecked(CompoundButton button, boolean isChecked) {
        if (!isChecked || button == checked) {
            return;
        }
        CompoundButton previous = checked;
        checked = button;
        if (previous != null) {
            previous.setChecked(false);
        }
        if (listener != null) {
            listener.onRadioSelected(this, button.getId());
        }
    }
}
