/*
 * Abstract binding that keeps title and count TextViews, a dots LinearLayout, and two groups of
 * LinearLayout, ImageView and CustomTextView as public final fields. An ApiRequestObservable click
 * handler sits behind an abstract setter and a plain getter.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.progress.requests.ApiRequestObservable;

import com.brinora.helpers.CustomTextView;
import com.brinora.utils.ExtendedViewPager;

public abstract class PhotoGalleryBinding extends ViewDataBinding {

  public ApiRequestObservable mClickHandler;

  public final TextView titleText;

  public final TextView countText;

  public final LinearLayout dotsLayout;

  public final LinearLayout sendInterestLayout;

  public final ImageView sendInterestImage;

  public final CustomTextView sendInterestLabel;

  public final CustomTextView shortlistLabel;

  public final LinearLayout shortlistLayout;

  public final ImageView shortlistImage;

  /**
   * The sendInterestText and shortlistText arguments are stored under the Label field names. Both
   * are CustomTextView, so swapping their positions still compiles and crosses the two fields.
   */
  public PhotoGalleryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout contactFreeLayout, TextView titleText, TextView countText,
      LinearLayout dotsLayout, ExtendedViewPager pager, LinearLayout sendInterestLayout,
      ImageView sendInterestImage, CustomTextView sendInterestText,
      CustomTextView shortlistText, LinearLayout shortlistLayout, ImageView shortlistImage,
      CustomTextView photoCountText, CustomTextView upgradeText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.countText = countText;
    this.dotsLayout = dotsLayout;
    this.sendInterestLayout = sendInterestLayout;
    this.sendInterestImage = sendInterestImage;
    this.sendInterestLabel = sendInterestText;
    this.shortlistLabel = shortlistText;
    this.shortlistLayout = shortlistLayout;
    this.shortlistImage = shortlistImage;
  }

  public abstract void setClickHandler(ApiRequestObservable clickHandler);

  /**
   * Returns mClickHandler as it was last assigned. This class never assigns it, so the result is
   * null until something else does.
   */
  public ApiRequestObservable getClickHandler() {
    return mClickHandler;
  }
}
