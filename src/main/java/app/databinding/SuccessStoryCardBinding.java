/*
 * Concrete binding that maps a 5-slot card layout into SuccessStoryBinding's fields and has no
 * variables, listeners or observed fields. sViewsWithIds places four ids at slots 1 to 4. Slot 0
 * is the root MaterialCardView and is passed to the base constructor as its last argument.
 * invalidateAll sets 0x4, and executeBindings only clears the flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.nepalimatrimony.R;

public class SuccessStoryCardBinding extends SuccessStoryBinding  {

    // Maps view ids to their slot in the bindings array
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.dash_succstoryimg, 1);
        sViewsWithIds.put(R.id.dash_succstorytitle, 2);
        sViewsWithIds.put(R.id.dash_succstorycontent, 3);
        sViewsWithIds.put(R.id.dash_succstoryreadmore, 4);
    }
    // Bits of bindings still waiting to be executed
    public long mDirtyFlags = -1L;

    public SuccessStoryCardBinding(DataBindingComponent bindingComponent, View root) {
        // 5 is one past slot 4, the highest index in sViewsWithIds. There are no include layouts.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }
    private SuccessStoryCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's order, slots 3, 1, 4, 2, 0. The three TextViews
        // from slots 3, 4 and 2 can trade places silently if reordered.
        super(bindingComponent, root, 0
            , (TextView) bindings[3]
            , (ImageView) bindings[1]
            , (TextView) bindings[4]
            , (TextView) bindings[2]
            , (com.google.android.material.card.MaterialCardView) bindings[0]
            );
        this.mboundView6.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Called last so the flag is set after every field exists. Any nonzero value keeps
        // hasPendingBindings true until executeBindings runs.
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
            // 0x4 is the only bit this class ever sets. executeBindings clears it without testing
            // it.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id, because the layout declares no variables to accept.
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        return false;
    }
}
