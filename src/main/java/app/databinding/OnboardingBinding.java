/*
 * Binds the onboarding screen. It keeps the root and three click listeners, and on the initial
 * pass attaches them to btnSkip, tvNext and tvGetStarted. Each click comes back through onClick
 * with the number its listener was built with, and every case forwards the view to the current
 * presenter, if there is one. The setters and invalidateAll mark dirty bits under the lock, and
 * executeBindings reads and clears them.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.nepalimatrimony.R;

import app.core.bindings.callback.ClickHandler;

public class OnboardingBinding extends OnboardingBindingBase implements ClickHandler.ClickCallback{

    /**
     * Only slots 4 to 7 are mapped by id. Slots 0 to 3 come from layout binding tags, which the
     * constructor clears after storing the views.
     */
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    static {
        VIEW_IDS.put(R.id.vp_onBoarding, 4);
        VIEW_IDS.put(R.id.llDots, 5);
        VIEW_IDS.put(R.id.tv_intro, 6);
        VIEW_IDS.put(R.id.layout_bottom, 7);
    }
    // Bit 0: presenter changed, bit 1: initial bind
    public long mDirtyFlags = -1L;
    public final androidx.coordinatorlayout.widget.CoordinatorLayout rootLayout;
    public final View.OnClickListener mCallback1;
    public final View.OnClickListener mCallback2;
    public final View.OnClickListener mCallback3;

    public OnboardingBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, VIEW_IDS));
    }
    private OnboardingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.LinearLayout) bindings[7]
                , (android.widget.LinearLayout) bindings[5]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[3]
                , (androidx.viewpager.widget.ViewPager) bindings[4]
        );
        this.rootLayout = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.btnSkip.setTag(null);
        this.tvNext.setTag(null);
        this.tvGetStarted.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // The numbers 1, 2 and 3 select the case in onClick. executeBindings gives mCallback1 to
        // tvNext, mCallback2 to btnSkip and mCallback3 to tvGetStarted.
        mCallback1 = new ClickHandler(this, 1);
        mCallback2 = new ClickHandler(this, 2);
        mCallback3 = new ClickHandler(this, 3);
        invalidateAll();

    }
    @Override
    public final void onClick(int viewId, View view) {
        // All three cases do the same thing: they read presenter once, then call
        // presenter.onClick(view) only when it is non-null. Any other number matches no case and
        // is ignored.
        switch(viewId) {
            case 1:
                {
                    app.core.ui.onboarding.Presenter presenter1 = presenter;

                    boolean presenterJavaLangObjectNull = false;

                    presenterJavaLangObjectNull = (presenter1) != (null);
                    if (presenterJavaLangObjectNull) {
                        presenter1.onClick(view);
                    }
                break;
                }
            case 2:
                {
                    app.core.ui.onboarding.Presenter presenter2 = presenter;

                    boolean presenterJavaLangObjectNull1 = false;

                    presenterJavaLangObjectNull1 = (presenter2) != (null);
                    if (presenterJavaLangObjectNull1) {
                        presenter2.onClick(view);
                    }
                break;
                }
            case 3:
                {
                    app.core.ui.onboarding.Presenter presenter3 = presenter;

                    boolean presenterJavaLangObjectNull2 = false;

                    presenterJavaLangObjectNull2 = (presenter3) != (null);
                    if (presenterJavaLangObjectNull2) {
                        presenter3.onClick(view);
                    }
                break;
                }
        }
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
     * Marks bit 0 and requests a rebind. executeBindings acts only on bit 1, so the presenter is
     * used only when onClick reads it.
     */
    @Override
    public void setPresenter(app.core.ui.onboarding.Presenter Presenter) {
        this.presenter = Presenter;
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

    /**
     * Wires the listeners only when bit 1 is in the copied flags, that is, after construction or
     * invalidateAll. A presenter change alone (bit 0) leaves the listeners as they are.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2L) != 0) {
            this.btnSkip.setOnClickListener(mCallback2);
            this.tvNext.setOnClickListener(mCallback1);
            this.tvGetStarted.setOnClickListener(mCallback3);
        }
    }
}
