/*
 * Looks up the ten views of one service's page by id and gives the superclass the Get-in-touch
 * button and the Know-more text as click sources. Handling of the view model lives in
 * ViewModelBinding, because this class adds no setter of its own.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.nepalimatrimony.R;

/** Binding of layout fragment_common_brands: one service's page; "Get in touch" and "Know more" go to the view model. */
public class FragmentCommonBrandsBinding extends ViewModelBinding {
    public final ImageView bannerImage;
    public final ImageView logoImage;
    public final LinearLayout contentLayout;
    public final LinearLayout confirmationLayout;
    public final LinearLayout requestLayout;
    public final TextView titleText;
    public final TextView subtitleText;
    public final Button interestButton;
    public final TextView detailText;
    public final TextView descriptionText;

    public FragmentCommonBrandsBinding(@Nullable Object bindingComponent, View root) {
        // btnGetTouch and tvKnowMore are click sources here and also fields below (interestButton
        // and subtitleText), so each view serves both roles.
        super(bindingComponent, root, root.findViewById(R.id.btnGetTouch), root.findViewById(R.id.tvKnowMore));
        bannerImage = root.findViewById(R.id.ivBrandSplash);
        logoImage = root.findViewById(R.id.ivBrandLogo);
        contentLayout = root.findViewById(R.id.layCommonBrands);
        confirmationLayout = root.findViewById(R.id.layInterestSent);
        requestLayout = root.findViewById(R.id.layContact);
        // Field names do not follow the ids: titleText is tvContent, and detailText and
        // descriptionText are the two tvThankHead views.
        titleText = root.findViewById(R.id.tvContent);
        subtitleText = root.findViewById(R.id.tvKnowMore);
        interestButton = root.findViewById(R.id.btnGetTouch);
        detailText = root.findViewById(R.id.tvThankHead1);
        descriptionText = root.findViewById(R.id.tvThankHead2);
    }
}
