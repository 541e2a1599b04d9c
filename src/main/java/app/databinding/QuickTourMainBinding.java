/*
 * Binds the quick tour: the pager, the dot row and the Next and Back texts are kept as fields, and
 * Back, Next and Skip go to the superclass as click sources. setModel and getModel just forward to
 * ViewModelBinding's setViewModel and getViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.nepalimatrimony.R;

import app.binding.viewmodel.clicks.ViewPublisher;

/** Binding of layout quick_tour_main: the tour's pager, dots and buttons; Back, Next and Skip go to the model. */
public class QuickTourMainBinding extends ViewModelBinding {
    public final ViewPager pager;
    public final LinearLayout dotsLayout;
    public final TextView tourNext;
    public final TextView tourBack;

    public QuickTourMainBinding(@Nullable Object bindingComponent, View root) {
        // Skip is a click source only; tour_back and tour_next are also exposed as fields below.
        super(bindingComponent, root, root.findViewById(R.id.tour_back), root.findViewById(R.id.tour_next),
                root.findViewById(R.id.skip));
        pager = root.findViewById(R.id.pager);
        dotsLayout = root.findViewById(R.id.llDots);
        tourNext = root.findViewById(R.id.tour_next);
        tourBack = root.findViewById(R.id.tour_back);
    }

    public void setModel(@Nullable ViewPublisher model) {
        setViewModel(model);
    }

    @Nullable
    public ViewPublisher getModel() {
        return getViewModel();
    }
}
