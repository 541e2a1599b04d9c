/*
 * Concrete AppBarBinding for a two-slot layout. Slot 0 is the root CoordinatorLayout, kept in
 * mboundView0, and slot 1 is the AppBarLayout handed to the base constructor. There are no
 * variables or observed fields, so invalidateAll sets 0x2, requestRebind schedules
 * executeBindings, and that pass only zeroes the flags.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public class ToolbarAppBarBinding extends AppBarBinding  {

    // Bits of bindings still waiting to be executed
    public long mDirtyFlags = -1L;
    public final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;

    public ToolbarAppBarBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Two slots cover the root and the app bar. Both the include map and the id map are null.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, null));
    }
    private ToolbarAppBarBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[1]
            );
        this.appBar.setTag(null);
        // Cast to CoordinatorLayout. A root of a different type makes construction fail with
        // ClassCastException.
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root under the data binding tag id, so it can be looked up
        // from the view later.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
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
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        // The local field count passed to super is 0, so no observable is registered and this
        // never requests a rebind.
        return false;
    }
}
