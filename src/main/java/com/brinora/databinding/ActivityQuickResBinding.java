package com.brinora.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.mindorks.placeholderview.SwipeDirectionalView;
import com.nepalimatrimony.R;

/** Binding of layout activity_quick_res for QuickResActivity: the toolbar, the deck of cards and the retry text. */
public class ActivityQuickResBinding extends ViewDataBinding {
    public final Toolbar toolbar;
    public final SwipeDirectionalView swipeView;
    public final TextView txtRetry;

    public ActivityQuickResBinding(@Nullable Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
        toolbar = root.findViewById(R.id.toolbar);
        swipeView = root.findViewById(R.id.swipeView);
        txtRetry = root.findViewById(R.id.txtRetry);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }
}
