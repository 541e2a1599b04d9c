/*
 * Declares the binding for the activity_sendsms layout: five view references, a bindable
 * SmsViewModel, and static factories that inflate or attach to that layout through
 * DataBindingUtil. Each overload without a DataBindingComponent passes the default component, so
 * every path ends in the same inflate or bind call with R.layout.activity_sendsms and a cast of
 * its result. A concrete subclass supplies setSmsViewModel and the logic that pushes model values
 * into the views.
 */
package com.brinora.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.brinora.R;
import com.brinora.model.SmsViewModel;

public abstract class ActivitySendsmsBinding extends ViewDataBinding {
    @NonNull
    public final EditText edtSMS;
    @NonNull
    public final Button feedbacksubmit;
    @NonNull
    public final View to;
    @NonNull
    public final TextView txtAvailMobNo;
    @NonNull
    public final TextView txtSmsLeft;
    /**
     * Holds the model last passed to setSmsViewModel; getSmsViewModel returns it, and it is null
     * until one is set.
     */
    @Bindable
    protected SmsViewModel mSmsViewModel;

    /**
     * Receives views the subclass has already located and stores them in the final fields;
     * _localFieldCount tells the base class how many observable slots to track.
     */
    protected ActivitySendsmsBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, EditText edtSMS, Button feedbacksubmit, View to, TextView txtAvailMobNo, TextView txtSmsLeft) {
        super(_bindingComponent, _root, _localFieldCount);
        this.edtSMS = edtSMS;
        this.feedbacksubmit = feedbacksubmit;
        this.to = to;
        this.txtAvailMobNo = txtAvailMobNo;
        this.txtSmsLeft = txtSmsLeft;
    }

    public abstract void setSmsViewModel(@Nullable SmsViewModel smsViewModel);

    @Nullable
    public SmsViewModel getSmsViewModel() {
        return mSmsViewModel;
    }

    @NonNull
    public static ActivitySendsmsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * root and attachToRoot are passed through unchanged with the fixed layout id, and the result
     * is cast to this binding type.
     */
    @NonNull
    public static ActivitySendsmsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        return (ActivitySendsmsBinding) DataBindingUtil.inflate(inflater, R.layout.activity_sendsms, root, attachToRoot, component);
    }

    @NonNull
    public static ActivitySendsmsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent and attachToRoot false, so the caller must add binding.getRoot() to
     * a view hierarchy itself.
     */
    @NonNull
    public static ActivitySendsmsBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        return (ActivitySendsmsBinding) DataBindingUtil.inflate(inflater, R.layout.activity_sendsms, null, false, component);
    }

    public static ActivitySendsmsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Binds to a view that is already inflated; the cast assumes the view came from
     * activity_sendsms.
     */
    public static ActivitySendsmsBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        return (ActivitySendsmsBinding)bind(component, view, R.layout.activity_sendsms);
    }
}
