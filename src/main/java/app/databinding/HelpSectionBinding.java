/*
 * Concrete binding that maps a CoordinatorLayout-rooted layout into ProfileAppBarBinding's view
 * fields and wires a single click listener. mapBindings fills 19 slots. sViewsWithIds places
 * id-only views at slots 3 to 18, while slot 0 (the root), slot 1 (an AppBarLayout) and slot 2 (a
 * CustomButton) are absent from that map. invalidateAll sets bit 0x2 and schedules a rebind, and
 * executeBindings then attaches mCallback2 to mActionButton. onClick forwards the tapped view to
 * whatever mItem holds at click time, so setItem can change or clear the target without
 * reattaching the listener.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.core.bindings.callback.ClickHandler;
import app.binding.viewmodel.clicks.ViewPublisher;

import com.nepalimatrimony.R;

public class HelpSectionBinding extends ProfileAppBarBinding implements ClickHandler.ClickCallback {

    // Maps view ids to their slot in the bindings array
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layHead, 3);
        sViewsWithIds.put(R.id.tvHead1, 4);
        sViewsWithIds.put(R.id.tvHead2, 5);
        sViewsWithIds.put(R.id.ivImageLine, 6);
        sViewsWithIds.put(R.id.ivChild1, 7);
        sViewsWithIds.put(R.id.tvChildHead1, 8);
        sViewsWithIds.put(R.id.tvChildDesc1, 9);
        sViewsWithIds.put(R.id.ivChild2, 10);
        sViewsWithIds.put(R.id.tvChildHead2, 11);
        sViewsWithIds.put(R.id.tvChildDesc2, 12);
        sViewsWithIds.put(R.id.ivChild3, 13);
        sViewsWithIds.put(R.id.tvChildHead3, 14);
        sViewsWithIds.put(R.id.tvChildDesc3, 15);
        sViewsWithIds.put(R.id.ivChild4, 16);
        sViewsWithIds.put(R.id.tvChildHead4, 17);
        sViewsWithIds.put(R.id.tvChildDesc4, 18);
    }
    // Bits of bindings still waiting to be executed
    public long mDirtyFlags = -1L;
    /**
     * Root view from slot 0, cast to CoordinatorLayout. If the layout's root is some other type,
     * construction fails with ClassCastException.
     */
    public final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;
    public final android.view.View.OnClickListener mCallback2;

    public HelpSectionBinding(DataBindingComponent bindingComponent, View root) {
        // 19 is the highest slot in sViewsWithIds (18) plus one. The null argument means there are
        // no include layouts to map.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 19, null, sViewsWithIds));
    }
    private HelpSectionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the base constructor's parameter order, not in slot order. For
        // example, the four ImageViews at 7, 10, 13 and 16 come before the one at 6. Each cast
        // must match the view actually found at that slot.
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[1]
            , (com.brinora.helpers.CustomButton) bindings[2]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        // Tags on the mapped views are cleared once mapping is done. The root is then tagged with
        // this binding under the data binding id, so the binding can be looked up from the view.
        this.mAppBar.setTag(null);
        this.mActionButton.setTag(null);
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Source id 1 comes back to onClick. There is only one listener, so the
        // id is not checked there.
        mCallback2 = new ClickHandler(this, 1);
        // Called last so bit 0x2 is set after every field exists. The first executeBindings
        // therefore attaches the listener.
        invalidateAll();
    }

    /**
     * mItem is read into a local once, so the null check and publishView see the same reference
     * even if setItem runs in between. With no item set, a tap does nothing.
     */
    @Override
    public final void onClick(int sourceId , android.view.View callbackArg_0) {
        // item != null
        boolean itemJavaLangObjectNull = false;
        ViewPublisher item = mItem;

        itemJavaLangObjectNull = (item) != (null);
        if (itemJavaLangObjectNull) {
            item.publishView(callbackArg_0);
        }
    }

    @Override
    public void executeBindings() {
        // Flags are copied and zeroed under the lock, so a setItem or invalidateAll that arrives
        // during this pass sets fresh bits and schedules another pass instead of being lost. Bit
        // 0x1 from setItem needs no work here, because onClick reads mItem when the tap happens.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Set by invalidateAll: attach the click listener
        if ((dirtyFlags & 0x2L) != 0) {
            this.mActionButton.setOnClickListener(mCallback2);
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
            // Assigns 0x2 instead of OR-ing it in, so a pending 0x1 is replaced. That costs
            // nothing, since executeBindings never tests 0x1.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public void setItem(ViewPublisher Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
