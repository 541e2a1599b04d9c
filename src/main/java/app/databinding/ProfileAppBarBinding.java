/*
 * Abstract binding base for a profile app bar layout. Its constructor stores the app bar, an
 * action button, five image views, a container and ten text views in final fields. It also keeps a
 * ViewPublisher item, which getItem returns.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.binding.viewmodel.clicks.ViewPublisher;

/**
 * Base for the profile app bar. Only setItem is abstract, so each subclass decides how a new item
 * is stored and rebound.
 */
public abstract class ProfileAppBarBinding extends ViewDataBinding {

    /**
     * Protected so the implementing class can assign it; it stays null until something does.
     */
    protected ViewPublisher mItem;
    /**
     * Final view fields fix each reference for the binding's life, so using a different view
     * requires a new binding.
     */
    public final com.google.android.material.appbar.AppBarLayout mAppBar;
    public final com.brinora.helpers.CustomButton mActionButton;
    public final android.widget.ImageView mIconLeft;
    public final android.widget.ImageView mIconCenter;
    public final android.widget.ImageView mIconRight;
    public final android.widget.ImageView mIconTop;
    public final android.widget.ImageView mIconBottom;
    public final android.widget.LinearLayout mContainer;
    public final android.widget.TextView mLabel1;
    public final android.widget.TextView mLabel2;
    public final android.widget.TextView mLabel3;
    public final android.widget.TextView mLabel4;
    public final android.widget.TextView mLabel5;
    public final android.widget.TextView mLabel6;
    public final android.widget.TextView mLabel7;
    public final android.widget.TextView mLabel8;
    public final android.widget.TextView mLabel9;
    public final android.widget.TextView mLabel10;

    /**
     * Each view argument is stored as-is without a null check, so the concrete binding must pass
     * views in exactly this parameter order. localFieldCount goes to ViewDataBinding, which tracks
     * that many observable fields.
     */
    public ProfileAppBarBinding(Object bindingComponent, View root, int localFieldCount
        , com.google.android.material.appbar.AppBarLayout mAppBar
        , com.brinora.helpers.CustomButton mActionButton
        , android.widget.ImageView mIconLeft
        , android.widget.ImageView mIconCenter
        , android.widget.ImageView mIconRight
        , android.widget.ImageView mIconTop
        , android.widget.ImageView mIconBottom
        , android.widget.LinearLayout mContainer
        , android.widget.TextView mLabel1
        , android.widget.TextView mLabel2
        , android.widget.TextView mLabel3
        , android.widget.TextView mLabel4
        , android.widget.TextView mLabel5
        , android.widget.TextView mLabel6
        , android.widget.TextView mLabel7
        , android.widget.TextView mLabel8
        , android.widget.TextView mLabel9
        , android.widget.TextView mLabel10
    ) {
        super(bindingComponent, root, localFieldCount);
        this.mAppBar = mAppBar;
        this.mActionButton = mActionButton;
        this.mIconLeft = mIconLeft;
        this.mIconCenter = mIconCenter;
        this.mIconRight = mIconRight;
        this.mIconTop = mIconTop;
        this.mIconBottom = mIconBottom;
        this.mContainer = mContainer;
        this.mLabel1 = mLabel1;
        this.mLabel2 = mLabel2;
        this.mLabel3 = mLabel3;
        this.mLabel4 = mLabel4;
        this.mLabel5 = mLabel5;
        this.mLabel6 = mLabel6;
        this.mLabel7 = mLabel7;
        this.mLabel8 = mLabel8;
        this.mLabel9 = mLabel9;
        this.mLabel10 = mLabel10;
    }
    public abstract void setItem(ViewPublisher Item);

    /**
     * Returns the field directly; it neither reads from views nor triggers a rebind.
     */
    public ViewPublisher getItem() {
        return mItem;
    }
}
