/*
 * Keeps the activity_sendsms views in step with an SmsViewModel. Setting the model, or a change
 * event from it, ORs a bit into mDirtyFlags and asks for a rebind; executeBindings then takes and
 * clears those bits and rewrites only the views whose mask matches. In the other direction, edits
 * in edtSMS are written straight into the model's smsContent and also passed to onSMSTextChanged,
 * and the submit button calls onSendSMSClick. All three skip silently while no model is set.
 * mDirtyFlags is only read or written inside synchronized(this) blocks.
 */
package com.brinora.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.brinora.R;
import com.brinora.generated.callback.OnTextChanged;
import com.brinora.model.SmsViewModel;

import app.core.bindings.callback.ClickHandler;

public class ActivitySendsmsBindingImpl extends ActivitySendsmsBinding implements ClickHandler.ClickCallback, OnTextChanged.Listener {
    
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the bindings array; only R.id.to is listed, as slot 5, since it
     * carries no bound expression, while the other views are found through tags the constructor
     * later clears.
     */
    private static final SparseIntArray sViewsWithIds;
    
    private final RelativeLayout mboundView0;
    private final View.OnClickListener mCallback2;
    private final TextViewBindingAdapter.OnTextChanged mCallback1;
    /**
     * Two-way path for edtSMS text: assigns the current text to the model's smsContent field
     * directly, not through a setter; with a null model the edit is dropped.
     */
    private InverseBindingListener edtSMSandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String edtSMSandroidTextString = edtSMS.getText().toString();
            SmsViewModel smsViewModel = mSmsViewModel;
            if ((smsViewModel) != null) {
                smsViewModel.smsContent = edtSMSandroidTextString;
            }
        }
    };
    /**
     * Starts with every bit set; the constructor's call to invalidateAll replaces it with 0x10.
     */
    private long mDirtyFlags = -1L;
    
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.to, 5);
    }

    public ActivitySendsmsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The slot count of 6 covers the root at slot 0 and the five child views at slots 1 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivitySendsmsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order is 2 edtSMS, 4 submit button, 5 to, 1 txtAvailMobNo, 3 txtSmsLeft; the 1 is
        // the number of observable local fields, used by setSmsViewModel as slot 0.
        super(bindingComponent, root, 1
            , (EditText) bindings[2]
            , (Button) bindings[4]
            , (View) bindings[5]
            , (TextView) bindings[1]
            , (TextView) bindings[3]
            );
        // Tags consulted while mapping are cleared now that the views are held in fields.
        this.edtSMS.setTag(null);
        this.feedbacksubmit.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.txtAvailMobNo.setTag(null);
        this.txtSmsLeft.setTag(null);
        setRootTag(root);
        // Source ids 1 and 2 come back to onClick and _internalCallbackOnTextChanged, which ignore them because
        // each kind has only one source.
        this.mCallback2 = new ClickHandler(this, 2);
        this.mCallback1 = new OnTextChanged(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x10 lies inside each mask 0x13, 0x15 and 0x19 and also
                // selects the listener setup, so the next pass rebinds every view and installs the
                // watcher and click listener.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 1, the model, is accepted; any other id returns false so the caller
        // knows nothing was set.
        if (1 == variableId) {
            setSmsViewModel((SmsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSmsViewModel(@Nullable SmsViewModel smsViewModel) {
        // Registering local field 0 routes the new model's change events to onFieldChange,
        // replacing the previous model's registration.
        updateRegistration(0, smsViewModel);
        this.mSmsViewModel = smsViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Id 1 matches the id setVariable accepts, so observers of this binding see the model
        // variable change.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeSmsViewModel((SmsViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Each field id sets its own bit: 0 gives 0x1, 3 gives 0x2, 5 gives 0x4, 4 gives 0x8. For
     * example, id 5 sets 0x4; in executeBindings only mask 0x15 contains it, so edtSMS alone is
     * rewritten. Unknown ids return false.
     */
    private boolean onChangeSmsViewModel(SmsViewModel smsViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 3) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 5) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 4) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Copying and zeroing the flags in one locked step means any change arriving during this
        // pass sets fresh bits and gets its own later pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String smsViewModelSmsCountLeftGetResourcesGetStringSms_charl = null;
        java.lang.String smsViewModelSmsContent = null;
        com.brinora.model.SmsViewModel smsViewModel = mSmsViewModel;
        java.lang.String smsViewModelAvailMobCunt = null;
        java.lang.String smsViewModelSmsCountLeft = null;

        if ((dirtyFlags & 0x1fL) != 0) {
                // Bit 0x1 lies in all three masks, so a new model refreshes every text; with a
                // null model the values stay null and each view is given null text.
                if ((dirtyFlags & 0x13L) != 0 && smsViewModel != null) {
                    // read smsViewModel.availMobCunt
                    smsViewModelAvailMobCunt = smsViewModel.availMobCunt;
                }
                if ((dirtyFlags & 0x15L) != 0 && smsViewModel != null) {
                    // read smsViewModel.smsContent
                    smsViewModelSmsContent = smsViewModel.smsContent;
                }
                if ((dirtyFlags & 0x19L) != 0) {
                    if (smsViewModel != null) {
                        // read smsViewModel.smsCountLeft
                        smsViewModelSmsCountLeft = smsViewModel.smsCountLeft;
                    }
                    // With smsCountLeft "12" the label becomes "12" followed by the sms_charleft
                    // string; a null count leaves the whole label null rather than showing the
                    // suffix alone.
                    if (smsViewModelSmsCountLeft != null) {
                        // read smsViewModel.smsCountLeft + R.string.sms_charleft
                        smsViewModelSmsCountLeftGetResourcesGetStringSms_charl = smsViewModelSmsCountLeft.concat(txtSmsLeft.getResources().getString(R.string.sms_charleft));
                    }
                }
        }
        if ((dirtyFlags & 0x15L) != 0) {
            TextViewBindingAdapter.setText(this.edtSMS, smsViewModelSmsContent);
        }
        // Listeners are set only on full invalidation, since mCallback1, mCallback2 and the
        // inverse listener are final fields or never reassigned in this class.
        if ((dirtyFlags & 0x10L) != 0) {
            TextViewBindingAdapter.OnTextChanged onTextChanged = this.mCallback1;
            InverseBindingListener textAttrChanged = this.edtSMSandroidTextAttrChanged;
            // swaps the previously tracked text watcher for one that reports to both
            TextViewBindingAdapter.setTextWatcher(this.edtSMS, null, onTextChanged, null, textAttrChanged);
            this.feedbacksubmit.setOnClickListener(mCallback2);
        }
        if ((dirtyFlags & 0x13L) != 0) {
            TextViewBindingAdapter.setText(this.txtAvailMobNo, smsViewModelAvailMobCunt);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            TextViewBindingAdapter.setText(this.txtSmsLeft, smsViewModelSmsCountLeftGetResourcesGetStringSms_charl);
        }
    }
    // Listener Stub Implementations
    public final void onClick(int _sourceId , View callbackArg_0) {
        SmsViewModel obj = mSmsViewModel;
        boolean arg = (obj!=null);
        if (arg) {
            obj.onSendSMSClick();
        }
    }
    /**
     * Text-change callback from edtSMS, installed beside the inverse listener, so one edit both
     * updates smsContent and reaches onSMSTextChanged with the new text.
     */
    public final void _internalCallbackOnTextChanged(int _sourceId , CharSequence s, int start, int before, int count) {
        SmsViewModel obj = mSmsViewModel;
        boolean arg = (obj!=null);
        if (arg) {
            obj.onSMSTextChanged(s);
        }
    }

}
