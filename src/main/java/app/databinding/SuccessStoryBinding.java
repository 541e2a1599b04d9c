/*
 * Abstract binding base that stores four views and a card once, each in a final field, plus a
 * success-story content object that stays null until assigned.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class SuccessStoryBinding extends ViewDataBinding {

    /**
     * Public and non-final, unlike the views, so it can be replaced after construction; nothing in
     * this class reads it or triggers a rebind when it changes.
     */
    public com.brinora.data.model.LoginModel.SUCCESSSTORYCONTENT mSuccessStory;
    public final android.widget.TextView mboundView2;
    public final android.widget.ImageView mboundView3;
    public final android.widget.TextView mboundView4;
    public final android.widget.TextView mboundView5;
    public final com.google.android.material.card.MaterialCardView mboundView6;

    public SuccessStoryBinding(Object bindingComponent, View root, int localFieldCount
        , android.widget.TextView mboundView2
        , android.widget.ImageView mboundView3
        , android.widget.TextView mboundView4
        , android.widget.TextView mboundView5
        , com.google.android.material.card.MaterialCardView mboundView6
    ) {
        super(bindingComponent, root, localFieldCount);
        this.mboundView2 = mboundView2;
        this.mboundView3 = mboundView3;
        this.mboundView4 = mboundView4;
        this.mboundView5 = mboundView5;
        this.mboundView6 = mboundView6;
    }
}
