/*
 * Declares the binding for the sms_activity layout: three view references, the bindable
 * SmsViewModel held in mViewModel, and static factories. Overloads without a DataBindingComponent
 * pass the default one, so every path ends in DataBindingUtil inflating or binding
 * R.layout.sms_activity and casting the result to this type. A concrete subclass implements
 * setViewModel.
 */
package com.brinora.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.brinora.R;
import com.brinora.model.SmsViewModel;

public abstract class SmsActivityBinding extends ViewDataBinding {
    @NonNull
    public final EditText feedbackdesc;
    @NonNull
    public final Button feedbacksubmit;
    @NonNull
    public final View to;
    /**
     * Set through setViewModel and returned by getViewModel; null until a model is set.
     */
    @Bindable
    protected SmsViewModel mViewModel;

    /**
     * Stores views located by the subclass; _localFieldCount is the number of observable slots the
     * base class tracks.
     */
    protected SmsActivityBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, EditText feedbackdesc, Button feedbacksubmit, View to) {
        super(_bindingComponent, _root, _localFieldCount);
        this.feedbackdesc = feedbackdesc;
        this.feedbacksubmit = feedbacksubmit;
        this.to = to;
    }

    public abstract void setViewModel(@Nullable SmsViewModel viewModel);

    @Nullable
    public SmsViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static SmsActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SmsActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        // root and attachToRoot are passed through unchanged together with the fixed layout id.
        return (SmsActivityBinding) DataBindingUtil.inflate(inflater, R.layout.sms_activity, root, attachToRoot, component);
    }

    @NonNull
    public static SmsActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SmsActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        // No parent and attachToRoot false, so the caller must add binding.getRoot() to a
        // hierarchy.
        return (SmsActivityBinding) DataBindingUtil.inflate(inflater, R.layout.sms_activity, null, false, component);
    }

    public static SmsActivityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static SmsActivityBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // The cast assumes the view was inflated from sms_activity.
        return (SmsActivityBinding)bind(component, view, R.layout.sms_activity);
    }
}
