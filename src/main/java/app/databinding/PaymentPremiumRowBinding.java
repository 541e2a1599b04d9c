/*
 * Looks up fifteen views of one plan card by id: the name, price and discount texts, a recommend
 * tag, two benefit layouts, two limited-benefit text and icon pairs, and the buy button. Only the
 * root goes to the superclass, so even the buy button's clicks are wired by the caller rather than
 * here.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.nepalimatrimony.R;

/** Binding of layout payment_premium_row: one plan's card, filled by PaymentPremiumAdapter; nothing is bound to a model. */
public class PaymentPremiumRowBinding extends ClickBinding {
    /**
     * Several fields share one declaration, but each is assigned separately in the constructor, as
     * every final field must be before the constructor returns.
     */
    public final TextView tvName, tvPrice, tvRate, tvYouPayRate, discountLabel, discountValue, discountRateView, recommendTag;
    public final TextView limitedBenefit1Text, limitedBenefit2Text;
    public final ImageView limitedBenefit1Icon, limitedBenefit2Icon;
    public final LinearLayout benefitsLayout, limitedBenefitsLayout;
    public final Button buyButton;

    public PaymentPremiumRowBinding(@Nullable Object bindingComponent, View root) {
        super(bindingComponent, root);
        tvName = root.findViewById(R.id.tv_name);
        tvPrice = root.findViewById(R.id.tv_price);
        tvRate = root.findViewById(R.id.tv_rate);
        tvYouPayRate = root.findViewById(R.id.tv_you_pay_rate);
        discountLabel = root.findViewById(R.id.discount_label);
        discountValue = root.findViewById(R.id.discount_value);
        discountRateView = root.findViewById(R.id.discount_rate_view);
        recommendTag = root.findViewById(R.id.recommend_tag);
        benefitsLayout = root.findViewById(R.id.benefits_layout);
        limitedBenefitsLayout = root.findViewById(R.id.limited_benefits_layout);
        // The limited-benefit views come in numbered pairs: text 1 with icon 1, and text 2 with
        // icon 2.
        limitedBenefit1Text = root.findViewById(R.id.limited_benefit1_text);
        limitedBenefit1Icon = root.findViewById(R.id.limited_benefit1_icon);
        limitedBenefit2Text = root.findViewById(R.id.limited_benefit2_text);
        limitedBenefit2Icon = root.findViewById(R.id.limited_benefit2_icon);
        buyButton = root.findViewById(R.id.buy_button);
    }
}
