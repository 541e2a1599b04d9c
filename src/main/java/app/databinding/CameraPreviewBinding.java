/*
 * Concrete binding whose whole layout is one AutoFitTextureView. That view is both the root and
 * slot 0, and it becomes the base class's textureView. The class has no variables or observed
 * fields, so the rebind cycle only sets and clears mDirtyFlags. invalidateAll sets 1,
 * requestRebind schedules executeBindings, and that resets the flags to 0.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public class CameraPreviewBinding extends AutoFitTextureBinding  {

    // Bits of bindings still waiting to be executed
    public long mDirtyFlags = -1L;

    public CameraPreviewBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // One slot is enough because the root is the only view mapped, and there is neither an
        // include map nor an id map.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null));
    }
    private CameraPreviewBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.brinora.view.trustbagde.AutoFitTextureView) bindings[0]
            );
        this.textureView.setTag(null);
        // This registers the binding on the root under the data binding tag id, so it can be found
        // again from the view.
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
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false; // the layout has no variables
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        return false;
    }
}
