package com.brinora.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.mindorks.placeholderview.SwipeDirectionalView;
import com.nepalimatrimony.R;

import app.databinding.ClickBinding;

/** Binding of layout activity_quick_res for QuickResActivity: the toolbar, the deck of cards and the retry text. */
public class ActivityQuickResBinding extends ClickBinding {
    public final Toolbar toolbar;
    public final SwipeDirectionalView swipeView;
    public final TextView txtRetry;

    public ActivityQuickResBinding(@Nullable Object bindingComponent, View root) {
        super(bindingComponent, root);
        toolbar = root.findViewById(R.id.toolbar);
        swipeView = root.findViewById(R.id.swipeView);
        txtRetry = root.findViewById(R.id.txtRetry);
    }
}
