/*
 * Binds a header row from three inputs. A WCSMHeader decides which of the title, viewDividerTwo
 * and the two options are visible, and gives the options their text. A Boolean selected state sets
 * the options' alpha and background colour, and a WCSMSTATUS fills three more views with text.
 * Each setter stores its input and marks its own dirty bit. executeBindings copies and clears the
 * flags, then recomputes and applies only the groups whose bit, or the initial-bind bit, is set.
 */
package app.databinding;

import android.graphics.drawable.ColorDrawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.nepalimatrimony.R;

import shared.common.outline.text.TextOutline;

public class WcsmHeaderBinding extends WcsmHeaderBindingBase {

    /**
     * Only viewTilte is located by id, at slot 7. Slots 0 to 6 come from layout binding tags,
     * which the constructor clears once the views are stored.
     */
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    static {
        VIEW_IDS.put(R.id.viewTilte, 7);
    }
    // Bit 0: header, bit 1: selectedState, bit 2: status, bit 3: initial bind
    public long mDirtyFlags = -1L;
    /**
     * The root RelativeLayout from slot 0, held here rather than in the base class.
     */
    public final android.widget.RelativeLayout mboundView0;

    public WcsmHeaderBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, VIEW_IDS));
    }
    private WcsmHeaderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[6]
                , (android.widget.RadioButton) bindings[2]
                , (android.widget.RadioButton) bindings[3]
                , (android.widget.RadioGroup) bindings[1]
                , (android.view.View) bindings[7]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[5]
                );
        this.optionOne.setTag(null);
        this.optionTwo.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.title.setTag(null);
        this.title1.setTag(null);
        this.viewDivider.setTag(null);
        this.viewDividerTwo.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Resets the flags to bit 3 alone; since every group's mask includes bit 3, the
                // next pass recomputes all three groups.
                mDirtyFlags = 0x8L;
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
     * Marks bit 1, which with bit 3 forms mask 0xa, the alpha and colour group.
     */
    @Override
    public void setSelectedState(Boolean SelectedState) {
        this.selectedState = SelectedState;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    /**
     * Marks bit 0, part of mask 0x9, the visibility and option-text group.
     */
    @Override
    public void setHeader(com.brinora.data.model.WCSMHeader Header) {
        this.header = Header;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    /**
     * Marks bit 2, part of mask 0xc, the status-text group.
     */
    @Override
    public void setStatus(com.brinora.data.model.WCSMSTATUS Status) {
        this.status = Status;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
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
        // Locals start at defaults, so a missing input still yields a value. A null header leaves
        // type 0, which shows the title and viewDividerTwo and hides both options; a null selected
        // state counts as false.
        com.brinora.data.model.WCSMHeader header = this.header;
        int headerType = 0;
        boolean headerTypeEqualsInt0 = false;
        boolean headerTypeEqualsInt1 = false;
        boolean headerTypeEqualsInt3 = false;
        java.lang.String headerTitle = null;
        java.lang.Boolean selectedState = this.selectedState;
        boolean selectedStateValue = false;
        int titleVisibility = 0;
        int optionOneVisibility = 0;
        int optionTwoVisibility = 0;
        int optionOneColor = 0;
        int optionTwoColor = 0;
        java.lang.String statusTITLE = null;
        java.lang.String statusLABEL1 = null;
        java.lang.String statusLABEL2 = null;
        com.brinora.data.model.WCSMSTATUS status = this.status;
        float optionAlpha = 0;

        // Header group. Example: type 3 makes optionOne VISIBLE and makes optionTwo, the title and
        // viewDividerTwo GONE. Type 1 shows only optionTwo, type 0 shows only the title and
        // viewDividerTwo, and any other type, such as 2, hides all four.
        if ((dirtyFlags & 0x9L) != 0) {
                if (header != null) {
                    // read header.TYPE
                    headerType = header.getType();
                    // read header.TITLE
                    headerTitle = header.getTitle();
                }

                // read header.TYPE == 0
                headerTypeEqualsInt0 = (headerType) == (0);
                // read header.TYPE == 1
                headerTypeEqualsInt1 = (headerType) == (1);
                // read header.TYPE == 3
                headerTypeEqualsInt3 = (headerType) == (3);
            // These ORs change only high bits of the local copy, since the field was already
            // cleared. Every later test uses mask 0x9, 0xa or 0xc, and those bits do not overlap
            // them.
            if((dirtyFlags & 0x9L) != 0) {
                if(headerTypeEqualsInt0) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
            if((dirtyFlags & 0x9L) != 0) {
                if(headerTypeEqualsInt1) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            if((dirtyFlags & 0x9L) != 0) {
                if(headerTypeEqualsInt3) {
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x4000L;
                }
            }

                // read header.TYPE == 0 ? View.VISIBLE : View.GONE
                titleVisibility = ((headerTypeEqualsInt0) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read header.TYPE == 1 ? View.VISIBLE : View.GONE
                optionTwoVisibility = ((headerTypeEqualsInt1) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read header.TYPE == 3 ? View.VISIBLE : View.GONE
                optionOneVisibility = ((headerTypeEqualsInt3) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Selection group: true gives both options alpha 1.0 and a white background; false or null
        // gives alpha 0.25 and the wcsm_gray colour. getColorFromResource resolves each colour
        // through the given view's context.
        if ((dirtyFlags & 0xaL) != 0) {
                if (selectedState != null) {
                    // read selectedState.booleanValue()
                    selectedStateValue = selectedState.booleanValue();
                }
                if((dirtyFlags & 0xaL) != 0) {
                    if(selectedStateValue) {
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x800L;
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                            dirtyFlags |= 0x400L;
                            dirtyFlags |= 0x1000L;
                    }
                }
                // read selectedState.booleanValue() ? 1 : 0.25f
                optionAlpha = ((selectedStateValue) ? (1.0F) : (0.25F));
                // read selectedState.booleanValue() ? @color/white : @color/wcsm_gray
                optionTwoColor = ((selectedStateValue) ? (getColorFromResource(this.optionTwo, R.color.white)) : (getColorFromResource(this.optionTwo, R.color.wcsm_gray)));
                optionOneColor = ((selectedStateValue) ? (getColorFromResource(this.optionOne, R.color.white)) : (getColorFromResource(this.optionOne, R.color.wcsm_gray)));
        }
        // Status group: with a null status all three strings stay null and are still passed to
        // TextOutline.setText. TITLE goes to title, LABEL1 to title1 and LABEL2 to viewDivider.
        if ((dirtyFlags & 0xcL) != 0) {
                if (status != null) {
                    // read status.TITLE
                    statusTITLE = status.getTITLE();
                    // read status.LABEL2
                    statusLABEL2 = status.getLABEL2();
                    // read status.LABEL1
                    statusLABEL1 = status.getLABEL1();
                }
        }
        if ((dirtyFlags & 0xcL) != 0) {
            TextOutline.setText(this.title, statusTITLE);
            TextOutline.setText(this.title1, statusLABEL1);
            TextOutline.setText(this.viewDivider, statusLABEL2);
        }
        // Both options get the same header title; visibility alone decides which one is seen.
        if ((dirtyFlags & 0x9L) != 0) {
            this.title.setVisibility(titleVisibility);
            this.viewDividerTwo.setVisibility(titleVisibility);
            TextOutline.setText(this.optionOne, headerTitle);
            this.optionOne.setVisibility(optionOneVisibility);
            TextOutline.setText(this.optionTwo, headerTitle);
            this.optionTwo.setVisibility(optionTwoVisibility);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            // View.setAlpha exists only from API 11, hence the version check; the backgrounds
            // below are set either way.
            if (getBuildSdkInt() >= 11) {
                this.optionOne.setAlpha(optionAlpha);
                this.optionTwo.setAlpha(optionAlpha);
            }
            // A new ColorDrawable is built on every pass through this group rather than the
            // existing background being recoloured.
            this.optionOne.setBackground(new ColorDrawable(optionOneColor));
            this.optionTwo.setBackground(new ColorDrawable(optionTwoColor));
        }
    }
}
