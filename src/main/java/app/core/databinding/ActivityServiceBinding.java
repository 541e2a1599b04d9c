/*
 * Finds the services screen's toolbar, pager and tabs once, in the constructor, and exposes them
 * as final fields.
 */
package app.core.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.nepalimatrimony.R;

import app.databinding.ClickBinding;

/** Binding of layout activity_service: the services screen's toolbar, tabs and pager. */
public class ActivityServiceBinding extends ClickBinding {
    public final Toolbar toolbar;
    public final ViewPager viewPager;
    public final TabLayout tabLayout;

    public ActivityServiceBinding(@Nullable Object bindingComponent, View root) {
        super(bindingComponent, root);
        // Each lookup is by id in the inflated layout, and an absent id leaves its field null.
        toolbar = root.findViewById(R.id.toolbar);
        viewPager = root.findViewById(R.id.viewPager);
        // The tabLayout field comes from id pagertabs, not from an id named after the field.
        tabLayout = root.findViewById(R.id.pagertabs);
    }
}
