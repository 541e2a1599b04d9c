/*
 * Concrete binding that maps a 14-slot layout into PhotoGalleryBinding's fields and sends four
 * view taps to one ApiRequestObservable. Slots 5 to 13 come from sViewsWithIds, while the root at
 * 0 and slots 1 to 4 are absent from that map. The constructor creates four ClickHandler listeners
 * with source ids 1 to 4. On the 0x2 bit set by invalidateAll, executeBindings attaches them to
 * titleText, countText, sendInterestLayout and shortlistLayout. onClick reads mClickHandler at tap
 * time, so setClickHandler can swap or clear the target without reattaching anything.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.core.bindings.callback.ClickHandler;
import app.progress.requests.ApiRequestObservable;

import com.nepalimatrimony.R;

public class PhotoSliderBinding extends PhotoGalleryBinding implements ClickHandler.ClickCallback {

    // Maps view ids to their slot in the bindings array
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.pager, 5);
        sViewsWithIds.put(R.id.llDots, 6);
        sViewsWithIds.put(R.id.tvUpgradetxt, 7);
        sViewsWithIds.put(R.id.tvPhotoCount, 8);
        sViewsWithIds.put(R.id.gallery_contactFree, 9);
        sViewsWithIds.put(R.id.shty_or_del_valid_pri_image, 10);
        sViewsWithIds.put(R.id.shrt_or_del_valid_pri_text, 11);
        sViewsWithIds.put(R.id.send_intr_or_del_image, 12);
        sViewsWithIds.put(R.id.send_intr_or_del_text, 13);
    }
    // Bits of bindings still waiting to be executed
    public long mDirtyFlags = -1L;
    public final android.widget.LinearLayout mboundView0;
    public final android.view.View.OnClickListener mCallback3;
    public final android.view.View.OnClickListener mCallback7;
    public final android.view.View.OnClickListener mCallback4;
    public final android.view.View.OnClickListener mCallback6;

    public PhotoSliderBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 14 is one past slot 13, the highest index in sViewsWithIds. There are no include
        // layouts.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, null, sViewsWithIds));
    }
    private PhotoSliderBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow PhotoGalleryBinding's parameter order, not slot order: bindings[2]
        // becomes titleText and bindings[1] becomes countText. Same-typed neighbours, such as the
        // two TextViews or the four LinearLayouts, would trade fields silently if reordered.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.LinearLayout) bindings[6]
            , (com.brinora.utils.ExtendedViewPager) bindings[5]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.ImageView) bindings[12]
            , (com.brinora.helpers.CustomTextView) bindings[13]
            , (com.brinora.helpers.CustomTextView) bindings[11]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.ImageView) bindings[10]
            , (com.brinora.helpers.CustomTextView) bindings[8]
            , (com.brinora.helpers.CustomTextView) bindings[7]
            );
        // Tags are cleared only on the views that receive listeners and on the root. The root then
        // carries this binding under the data binding id so it can be found from the view.
        this.titleText.setTag(null);
        this.countText.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.sendInterestLayout.setTag(null);
        this.shortlistLayout.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Source ids do not follow the field numbers. mCallback3 is id 4, mCallback7 is id 2,
        // mCallback4 is id 3 and mCallback6 is id 1. Traced through executeBindings, a tap on
        // countText arrives as 1, titleText as 2, shortlistLayout as 3 and sendInterestLayout as
        // 4.
        mCallback3 = new ClickHandler(this, 4);
        mCallback7 = new ClickHandler(this, 2);
        mCallback4 = new ClickHandler(this, 3);
        mCallback6 = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public final void onClick(int sourceId , android.view.View callbackArg_0) {
        // All four cases do the same thing: they pass the tapped view to publishView. The handler
        // receives only the view, never sourceId. An id outside 1 to 4 does nothing.
        switch (sourceId) {
            case 1: {
                // The field is read into a local once, so the null check and the call use the same
                // reference even if setClickHandler runs in between.
                ApiRequestObservable clickHandler = mClickHandler;
                boolean clickHandlerJavaLangObjectNull = (clickHandler) != (null);
                if (clickHandlerJavaLangObjectNull) {
                    clickHandler.publishView(callbackArg_0);
                }
                break;
            }
            case 2: {
                ApiRequestObservable clickHandler = mClickHandler;
                boolean clickHandlerJavaLangObjectNull = (clickHandler) != (null);
                if (clickHandlerJavaLangObjectNull) {
                    clickHandler.publishView(callbackArg_0);
                }
                break;
            }
            case 3: {
                ApiRequestObservable clickHandler = mClickHandler;
                boolean clickHandlerJavaLangObjectNull = (clickHandler) != (null);
                if (clickHandlerJavaLangObjectNull) {
                    clickHandler.publishView(callbackArg_0);
                }
                break;
            }
            case 4: {
                ApiRequestObservable clickHandler = mClickHandler;
                boolean clickHandlerJavaLangObjectNull = (clickHandler) != (null);
                if (clickHandlerJavaLangObjectNull) {
                    clickHandler.publishView(callbackArg_0);
                }
                break;
            }
        }
    }

    @Override
    public void executeBindings() {
        // Flags are copied and zeroed under the lock, so a change that arrives mid-pass sets fresh
        // bits and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Set by invalidateAll: attach the click listeners
        if ((dirtyFlags & 0x2L) != 0) {
            this.titleText.setOnClickListener(mCallback7);
            this.countText.setOnClickListener(mCallback6);
            this.sendInterestLayout.setOnClickListener(mCallback3);
            this.shortlistLayout.setOnClickListener(mCallback4);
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
            // Assigns rather than ORs, so a pending 0x1 from setClickHandler is replaced.
            // executeBindings never tests 0x1 anyway.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public void setClickHandler(ApiRequestObservable ClickHandler) {
        // Storing the handler is all that clicks need. Bit 0x1, the notification of property id 12
        // and the rebind request inform observers and the rebind cycle, but executeBindings acts
        // only on 0x2.
        this.mClickHandler = ClickHandler;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        return false;
    }
}
