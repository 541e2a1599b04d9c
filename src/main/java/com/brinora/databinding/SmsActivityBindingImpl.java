/*
 * Binds the sms_activity layout by finding its three child views by id along with its root
 * RelativeLayout, then runs a binding pass that only resets mDirtyFlags, so no model value reaches
 * the views from this class. setViewModel stores the reference only, without registering for
 * change events or requesting a rebind. A change event on local field 0 with field id 0 still
 * marks bit 0x1 as pending.
 */
package com.brinora.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brinora.R;
import com.brinora.model.SmsViewModel;

public class SmsActivityBindingImpl extends SmsActivityBinding  {
    
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots are 1 to, 2 feedbackdesc and 3 feedbacksubmit; slot 0 is the root, hence the count of
     * 4 passed to mapBindings.
     */
    private static final SparseIntArray sViewsWithIds;
    
    private final RelativeLayout mboundView0;
    /**
     * Starts with every bit set until the constructor's invalidateAll assigns 0x2.
     */
    private long mDirtyFlags = -1L;
    
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.to, 1);
        sViewsWithIds.put(R.id.feedbackdesc, 2);
        sViewsWithIds.put(R.id.feedbacksubmit, 3);
    }

    public SmsActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private SmsActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (EditText) bindings[2]
            , (Button) bindings[3]
            , (View) bindings[1]
            );
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 only makes hasPendingBindings report true until executeBindings clears it.
                mDirtyFlags = 0x2L;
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
        // Only variable id 6 sets the model; any other id returns false so the caller knows
        // nothing was set.
        if (6 == variableId) {
            setViewModel((SmsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable SmsViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((SmsViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Field id 0 sets 0x1 and reports the change as handled; any other id returns false.
     */
    private boolean onChangeViewModel(SmsViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Clears every bit without reading the model, so pending changes end here with no view
        // updated.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
