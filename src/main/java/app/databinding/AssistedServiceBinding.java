package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.nepalimatrimony.R;

/** Binding of layout assisted_service: the testimonial pager and its dots; Subscribe goes to the view model. */
public class AssistedServiceBinding extends ViewModelBinding {
    public final ViewPager assistedPager;
    public final LinearLayout dotsContainer;

    public AssistedServiceBinding(@Nullable Object bindingComponent, View root) {
        super(bindingComponent, root, root.findViewById(R.id.assisted_subscribe));
        assistedPager = root.findViewById(R.id.assviewPager);
        dotsContainer = root.findViewById(R.id.llDots);
    }
}
