/*
 * Binds one privacy-settings card to a PrivacyDetails object. executeBindings reads four int
 * values from it and sets them as text on two radio buttons and two text views. setPrivacyDetails
 * stores the object and marks bit 0, invalidateAll marks bit 1, and either bit makes the next pass
 * read and apply the texts.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.nepalimatrimony.R;

public class PrivacySettingsBinding extends PrivacySettingsBindingBase {

    /**
     * Slots 5 to 9 are found by id. Slots 0 to 4, including the CardView at slot 0, come from
     * layout binding tags, whose tags are cleared in the constructor.
     */
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    static {
        VIEW_IDS.put(R.id.privacyLayout, 5);
        VIEW_IDS.put(R.id.btnViewList, 6);
        VIEW_IDS.put(R.id.chk_access, 7);
        VIEW_IDS.put(R.id.chk_all, 8);
        VIEW_IDS.put(R.id.privacyGroup, 9);
    }
    // Bit 0: details changed, bit 1: initial bind
    public long mDirtyFlags = -1L;

    public PrivacySettingsBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, VIEW_IDS));
    }
    private PrivacySettingsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.Button) bindings[6]
                , (android.widget.CheckBox) bindings[7]
                , (android.widget.CheckBox) bindings[8]
                , (androidx.cardview.widget.CardView) bindings[0]
                , (android.widget.RadioGroup) bindings[9]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
                , (android.widget.RadioButton) bindings[2]
                , (android.widget.RadioButton) bindings[1]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[4]
                );
        this.layoutPrivacyItem.setTag(null);
        this.switchPrivacyOnlyAccess.setTag(null);
        this.switchPrivacyAll.setTag(null);
        this.txtList.setTag(null);
        this.txtPrivacyTitle.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Queues the first pass; if no details have been set by then, that pass writes nothing.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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

    /**
     * Replaces the details object, flags bit 0, raises property id 12 and asks for a rebind.
     * Passing null leaves the current texts on screen, because executeBindings writes only when
     * details is non-null.
     */
    @Override
    public void setPrivacyDetails(com.brinora.data.model.PrivacySettingsModelNew.PrivacyDetails Details) {
        this.privacyDetails = Details;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults of 0 are never applied, because the write block below has the same
        // details != null guard as the reads.
        int detailsLISTTEXT = 0;
        com.brinora.data.model.PrivacySettingsModelNew.PrivacyDetails details = this.privacyDetails;
        int detailsRECOMMENDTEXT = 0;
        int detailsACCESSTEXT = 0;
        int detailsTITLE = 0;

        // Mask 0x3 covers both bits. Example: after setPrivacyDetails(d) the copy is 0x1, 0x1 &
        // 0x3 is non-zero, so d's four ids are read and set. On the initial pass with no details
        // the copy is 0x2, and nothing is written.
        if ((dirtyFlags & 0x3L) != 0) {
                if (details != null) {
                    // read details.LISTTEXT
                    detailsLISTTEXT = details.getLISTTEXT();
                    // read details.RECOMMENDTEXT
                    detailsRECOMMENDTEXT = details.getRECOMMENDTEXT();
                    // read details.ACCESSTEXT
                    detailsACCESSTEXT = details.getACCESSTEXT();
                    // read details.TITLE
                    detailsTITLE = details.getTITLE();
                }
        }
        // the texts are string resource ids
        if ((dirtyFlags & 0x3L) != 0 && details != null) {
            this.switchPrivacyOnlyAccess.setText(detailsACCESSTEXT);
            this.switchPrivacyAll.setText(detailsRECOMMENDTEXT);
            this.txtList.setText(detailsLISTTEXT);
            this.txtPrivacyTitle.setText(detailsTITLE);
        }
    }
}
