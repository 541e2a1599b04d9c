/*
 * Binds the membership-details layout. The constructor gets a view array from
 * ViewDataBinding.mapBindings, passes 59 typed views to the base class, and keeps the root layout
 * and one click listener itself. Its only binding attaches that listener to the button on the
 * initial pass. A click comes back through onClick, which forwards the view to the current model
 * if one is set. The setters, invalidateAll and executeBindings share mDirtyFlags, and each
 * touches it under the binding's lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.nepalimatrimony.R;

import app.core.bindings.callback.ClickHandler;

public class MembershipInfoBinding extends MembershipInfoBindingBase implements ClickHandler.ClickCallback{

    /**
     * Maps layout view ids to slots in the array that mapBindings returns. Slots 0 and 1 are not
     * listed here, so the root and the button are filled from the binding tags the library writes
     * into the layout. The highest slot, 59, fits the array size of 60 passed below.
     */
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    static {
        VIEW_IDS.put(R.id.toolbar, 2);
        VIEW_IDS.put(R.id.layMemberDetailContent, 3);
        VIEW_IDS.put(R.id.ivMemberImg, 4);
        VIEW_IDS.put(R.id.tvMemberName, 5);
        VIEW_IDS.put(R.id.tvMemberDesc, 6);
        VIEW_IDS.put(R.id.infoLayout, 7);
        VIEW_IDS.put(R.id.membership_title, 8);
        VIEW_IDS.put(R.id.membership_divider, 9);
        VIEW_IDS.put(R.id.membership_name, 10);
        VIEW_IDS.put(R.id.membership_type, 11);
        VIEW_IDS.put(R.id.membership_renewed, 12);
        VIEW_IDS.put(R.id.membership_expired, 13);
        VIEW_IDS.put(R.id.membership_validity, 14);
        VIEW_IDS.put(R.id.guideline1, 15);
        VIEW_IDS.put(R.id.tvMatriId, 16);
        VIEW_IDS.put(R.id.tvMembershipType, 17);
        VIEW_IDS.put(R.id.tvLastRenewed, 18);
        VIEW_IDS.put(R.id.tvExpireDate, 19);
        VIEW_IDS.put(R.id.tvRemainingPeriod, 20);
        VIEW_IDS.put(R.id.addonLayout, 21);
        VIEW_IDS.put(R.id.addon_title, 22);
        VIEW_IDS.put(R.id.mobilecountLayout, 23);
        VIEW_IDS.put(R.id.mobileleft_title, 24);
        VIEW_IDS.put(R.id.mobile_divider, 25);
        VIEW_IDS.put(R.id.mobile_totalcnt, 26);
        VIEW_IDS.put(R.id.guideline2, 27);
        VIEW_IDS.put(R.id.tvMobTotalCount, 28);
        VIEW_IDS.put(R.id.tvMobCountLeft, 29);
        VIEW_IDS.put(R.id.smscountLayout, 30);
        VIEW_IDS.put(R.id.smsleft_title, 31);
        VIEW_IDS.put(R.id.sms_divider, 32);
        VIEW_IDS.put(R.id.sms_totalcnt, 33);
        VIEW_IDS.put(R.id.guideline3, 34);
        VIEW_IDS.put(R.id.tvSmsTotalCount, 35);
        VIEW_IDS.put(R.id.tvSmsCountLeft, 36);
        VIEW_IDS.put(R.id.profilehighlighterLayout, 37);
        VIEW_IDS.put(R.id.profilehigh_title, 38);
        VIEW_IDS.put(R.id.profilehigh_divider, 39);
        VIEW_IDS.put(R.id.tvProfileHlghtContent, 40);
        VIEW_IDS.put(R.id.profilehigh_startdate, 41);
        VIEW_IDS.put(R.id.profilehigh_enddate, 42);
        VIEW_IDS.put(R.id.guideline4, 43);
        VIEW_IDS.put(R.id.tvProfHlghtStart, 44);
        VIEW_IDS.put(R.id.tvProfileHlghtExp, 45);
        VIEW_IDS.put(R.id.layAstroDesc, 46);
        VIEW_IDS.put(R.id.astromatch_title, 47);
        VIEW_IDS.put(R.id.astromatch_divider, 48);
        VIEW_IDS.put(R.id.astro_totalcount, 49);
        VIEW_IDS.put(R.id.guideline5, 50);
        VIEW_IDS.put(R.id.tvAstroTotCount, 51);
        VIEW_IDS.put(R.id.tvAstroCountLeft, 52);
        VIEW_IDS.put(R.id.layMembershipNote, 53);
        VIEW_IDS.put(R.id.note_title, 54);
        VIEW_IDS.put(R.id.note_divider, 55);
        VIEW_IDS.put(R.id.tvMembershipNote, 56);
        VIEW_IDS.put(R.id.divider, 57);
        VIEW_IDS.put(R.id.memberProgress, 58);
        VIEW_IDS.put(R.id.memberError, 59);
    }
    // Bit 0: model changed, bit 1: initial bind
    public long mDirtyFlags = -1L;
    /**
     * Root view of the layout, taken from slot 0 and kept here rather than passed to the base
     * class.
     */
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    /**
     * The single listener set on the button in executeBindings; it is created once in the
     * constructor, so every rebind reuses the same object.
     */
    public final View.OnClickListener mCallback;

    /**
     * Scans the inflated tree once into a 60-slot array, then delegates to the private
     * constructor, which casts each slot.
     */
    public MembershipInfoBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 60, null, VIEW_IDS));
    }
    /**
     * The slot order in the super call must match the base class's parameter order; a wrong index
     * gives either a ClassCastException or a view of the wrong kind. A local field count of 0
     * means no observable fields are tracked.
     */
    private MembershipInfoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.LinearLayout) bindings[21]
                , (android.widget.TextView) bindings[22]
                , (android.widget.TextView) bindings[49]
                , (android.view.View) bindings[48]
                , (android.widget.TextView) bindings[47]
                , (android.widget.Button) bindings[1]
                , (android.view.View) bindings[57]
                , (androidx.constraintlayout.widget.Guideline) bindings[15]
                , (androidx.constraintlayout.widget.Guideline) bindings[27]
                , (androidx.constraintlayout.widget.Guideline) bindings[34]
                , (androidx.constraintlayout.widget.Guideline) bindings[43]
                , (androidx.constraintlayout.widget.Guideline) bindings[50]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
                , (android.widget.ImageView) bindings[4]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[46]
                , (android.widget.ScrollView) bindings[3]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[53]
                , (android.widget.TextView) bindings[59]
                , (android.widget.ProgressBar) bindings[58]
                , (android.view.View) bindings[9]
                , (android.widget.TextView) bindings[13]
                , (android.widget.TextView) bindings[10]
                , (android.widget.TextView) bindings[12]
                , (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[11]
                , (android.widget.TextView) bindings[14]
                , (android.view.View) bindings[25]
                , (android.widget.TextView) bindings[26]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[23]
                , (android.widget.TextView) bindings[24]
                , (android.view.View) bindings[55]
                , (android.widget.TextView) bindings[54]
                , (android.view.View) bindings[39]
                , (android.widget.TextView) bindings[42]
                , (android.widget.TextView) bindings[41]
                , (android.widget.TextView) bindings[38]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[37]
                , (android.view.View) bindings[32]
                , (android.widget.TextView) bindings[33]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[30]
                , (android.widget.TextView) bindings[31]
                , (android.view.View) bindings[2]
                , (android.widget.TextView) bindings[52]
                , (android.widget.TextView) bindings[51]
                , (android.widget.TextView) bindings[19]
                , (android.widget.TextView) bindings[18]
                , (android.widget.TextView) bindings[16]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[56]
                , (android.widget.TextView) bindings[17]
                , (android.widget.TextView) bindings[29]
                , (android.widget.TextView) bindings[28]
                , (android.widget.TextView) bindings[44]
                , (android.widget.TextView) bindings[40]
                , (android.widget.TextView) bindings[45]
                , (android.widget.TextView) bindings[20]
                , (android.widget.TextView) bindings[36]
                , (android.widget.TextView) bindings[35]
        );
        // Clearing the tags on the button and the root removes the library's binding markers now
        // that these views are held in fields. The root is then tagged with this binding so the
        // library can find it again from the view.
        this.button.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Built from this binding and the number 1; onClick below does not branch on that number.
        mCallback = new ClickHandler(this, 1);
        // Queues the first executeBindings pass, and that pass is what attaches mCallback to the
        // button.
        invalidateAll();

    }
    /**
     * Reads the model field once into a local, so the null check and the call use the same object;
     * with no model set, the click is dropped.
     */
    @Override
    public final void onClick(int viewId, View view) {
        com.brinora.viewmodel.payment.MemberShipInfoModel memberShipInfoModel = model;

        boolean modelNotNull = false;

        modelNotNull = (memberShipInfoModel) != (null);
        if (modelNotNull) {
            memberShipInfoModel.onClick(view);
        }
    }

    /**
     * Assigns bit 1 alone rather than OR-ing it in, which discards any other pending bit and makes
     * the next pass run as an initial bind.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
    /**
     * Returns true while any bit is set. The field starts at -1 (all bits set) and the constructor
     * narrows it to 0x2, so a new binding reports pending work until its first executeBindings.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    /**
     * Marks bit 0, raises property id 12 and requests a rebind. executeBindings tests only bit 1,
     * so no view changes here; the new model takes effect at the next click, when onClick reads
     * it.
     */
    @Override
    public void setModel(com.brinora.viewmodel.payment.MemberShipInfoModel Model) {
        this.model = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    /**
     * With zero local fields nothing is observed, so this always reports that no rebind is needed.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Copies and clears the flags in one locked step, so a flag raised while views are being
     * updated lands in the next pass. Example: right after construction the copy is 0x2 and the
     * listener is attached; after setModel alone it is 0x1 and nothing is done.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2L) != 0) {
            this.button.setOnClickListener(mCallback);
        }
    }
}
