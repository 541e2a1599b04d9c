package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.binding.viewmodel.clicks.ViewPublisher;

/**
 * Base for the profile app bar. Only setItem is abstract, so each subclass decides how a new item
 * is stored and rebound. Assigning item directly bypasses that.
 */
public abstract class ProfileAppBarBinding extends ViewDataBinding {

    public ViewPublisher item;
    public final com.google.android.material.appbar.AppBarLayout appBar;
    public final com.brinora.helpers.CustomButton button;
    public final android.widget.ImageView imageview1;
    public final android.widget.ImageView imageview2;
    public final android.widget.ImageView imageview3;
    public final android.widget.ImageView imageview4;
    public final android.widget.ImageView imageview5;
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    public final android.widget.TextView textview1;
    public final android.widget.TextView textview10;
    public final android.widget.TextView textview2;
    public final android.widget.TextView textview3;
    public final android.widget.TextView textview4;
    public final android.widget.TextView textview5;
    public final android.widget.TextView textview6;
    public final android.widget.TextView textview7;
    public final android.widget.TextView textview8;
    public final android.widget.TextView textview9;

    /**
     * Argument order is fixed. Subclasses must pass views in exactly this order, because several
     * share a type and a swap would still compile.
     */
    public ProfileAppBarBinding(Object bindingComponent, View root, int localFieldCount
        , com.google.android.material.appbar.AppBarLayout appBar
        , com.brinora.helpers.CustomButton button
        , android.widget.ImageView imageview1
        , android.widget.ImageView imageview2
        , android.widget.ImageView imageview3
        , android.widget.ImageView imageview4
        , android.widget.ImageView imageview5
        , androidx.constraintlayout.widget.ConstraintLayout mboundView0
        , android.widget.TextView textview1
        , android.widget.TextView textview10
        , android.widget.TextView textview2
        , android.widget.TextView textview3
        , android.widget.TextView textview4
        , android.widget.TextView textview5
        , android.widget.TextView textview6
        , android.widget.TextView textview7
        , android.widget.TextView textview8
        , android.widget.TextView textview9
    ) {
        super(bindingComponent, root, localFieldCount);
        this.appBar = appBar;
        this.button = button;
        this.imageview1 = imageview1;
        this.imageview2 = imageview2;
        this.imageview3 = imageview3;
        this.imageview4 = imageview4;
        this.imageview5 = imageview5;
        this.mboundView0 = mboundView0;
        this.textview1 = textview1;
        this.textview10 = textview10;
        this.textview2 = textview2;
        this.textview3 = textview3;
        this.textview4 = textview4;
        this.textview5 = textview5;
        this.textview6 = textview6;
        this.textview7 = textview7;
        this.textview8 = textview8;
        this.textview9 = textview9;
    }
    public abstract void setItem(ViewPublisher Item);
}
