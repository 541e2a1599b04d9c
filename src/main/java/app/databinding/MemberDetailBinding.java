/*
 * Concrete binding with no variables, listeners or observed fields. The constructor maps a 20-slot
 * layout into MemberDetailBaseBinding's view fields and registers the binding on the root, and the
 * rebind cycle only resets dirty bits. sViewsWithIds gives slots 1 to 19 by id, and slot 0 is the
 * root ConstraintLayout kept in mboundView0. invalidateAll sets 0x2 and requestRebind schedules
 * executeBindings, which clears the flags without touching any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.nepalimatrimony.R;

public class MemberDetailBinding extends MemberDetailBaseBinding  {

    // Maps view ids to their slot in the bindings array
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.layMemberDetailContent, 2);
        sViewsWithIds.put(R.id.ivMemberImg, 3);
        sViewsWithIds.put(R.id.tvMemberName, 4);
        sViewsWithIds.put(R.id.tvMemberDesc, 5);
        sViewsWithIds.put(R.id.infoLayout, 6);
        sViewsWithIds.put(R.id.tvArGainTitle, 7);
        sViewsWithIds.put(R.id.membership_divider, 8);
        sViewsWithIds.put(R.id.tvArGainDesc, 9);
        sViewsWithIds.put(R.id.benefitLayout, 10);
        sViewsWithIds.put(R.id.tvArBenefitTitle, 11);
        sViewsWithIds.put(R.id.benefit_divider, 12);
        sViewsWithIds.put(R.id.tvArBenefits, 13);
        sViewsWithIds.put(R.id.layMembershipNote, 14);
        sViewsWithIds.put(R.id.note_title, 15);
        sViewsWithIds.put(R.id.note_divider, 16);
        sViewsWithIds.put(R.id.tvMembershipNote, 17);
        sViewsWithIds.put(R.id.memberProgress, 18);
        sViewsWithIds.put(R.id.memberError, 19);
    }
    // Bits of bindings still waiting to be executed
    public long mDirtyFlags = -1L;
    /**
     * Root from slot 0, cast to ConstraintLayout. A root of a different type makes construction
     * fail with ClassCastException.
     */
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public MemberDetailBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 20, null, sViewsWithIds));
    }
    private MemberDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's order, not slot order: bindings[12] comes first
        // and bindings[1] lands in the middle as a plain View. The arguments include many
        // TextViews and plain Views, so a reorder among same-typed neighbours moves views between
        // base fields without any compile error.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ScrollView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (android.widget.TextView) bindings[19]
            , (android.widget.ProgressBar) bindings[18]
            , (android.view.View) bindings[8]
            , (android.view.View) bindings[16]
            , (android.widget.TextView) bindings[15]
            , (android.view.View) bindings[1]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[17]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root under the data binding tag id, which is how the binding
        // is found again from its view.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    /**
     * There are no expressions to evaluate, so a scheduled rebind only zeroes the flags. After
     * that, hasPendingBindings reports false.
     */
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
            // Any nonzero value works here, because hasPendingBindings only compares against 0.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * The local field count passed to super is 0, so no observable is registered and this never
     * asks for a rebind.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        return false;
    }
}
