/*
 * Keeps the views a subclass passes in and tags the root as its binding. sendClicksTo puts one
 * listener on each of those views, or clears them all with null. Its data binding hooks handle no
 * variables and report nothing pending.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/** Base of the hand-written bindings whose layouts only hand their clicks to a view model: nothing to rebind. */
public abstract class ClickBinding extends ViewDataBinding {
    private final View[] clickable;

    protected ClickBinding(@Nullable Object bindingComponent, View root, View... clickable) {
        super(bindingComponent, root, 0);
        this.clickable = clickable;
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
    }

    protected void sendClicksTo(@Nullable View.OnClickListener listener) {
        // Each registered view must exist: a null, as findViewById gives for a missing id, throws
        // here.
        for (View view : clickable) {
            view.setOnClickListener(listener);
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }
}
