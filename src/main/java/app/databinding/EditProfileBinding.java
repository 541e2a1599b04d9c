package app.databinding;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.binding.viewmodel.clicks.ViewPublisher;

import com.brinora.helpers.CustomButton;
import com.brinora.helpers.CustomEditText;
import com.brinora.helpers.CustomTextView;
import com.google.android.material.appbar.AppBarLayout;

/**
 * Base for the edit-profile layout, with views passed positionally. Many arguments share a type
 * (six RadioButtons, three CustomEditTexts, two CustomButtons), so a swap still compiles and binds
 * the wrong view.
 */
public abstract class EditProfileBinding extends ViewDataBinding {

  /**
   * Null until a subclass stores a handler through setClickHandler.
   */
  public ViewPublisher mClickHandler;

  public final AppBarLayout appBar;

  public final CustomButton applyButton1;

  public final CustomEditText editText1;

  public final CustomTextView label1;

  public final CustomButton applyButton2;

  public final CustomEditText editText2;

  public final CustomTextView label2;

  public final ConstraintLayout container;

  public final RadioButton radioButton1;

  public final RadioButton radioButton2;

  public final CustomTextView label3;

  public final RadioButton radioButton3;

  public final RadioButton radioButton4;

  public final RadioButton radioButton5;

  public final RadioGroup radioGroup1;

  public final CustomEditText editText3;

  public final CustomTextView label4;

  public final CustomTextView label5;

  public final RadioGroup radioGroup2;

  public final RadioButton radioButton6;

  /**
   * The order here is fixed by the subclass calls, so adding or moving a parameter means updating
   * every caller.
   */
  public EditProfileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, CustomButton applyButton1, CustomEditText editText1,
      CustomTextView label1, CustomButton applyButton2, CustomEditText editText2,
      CustomTextView label2, ConstraintLayout container, RadioButton radioButton1,
      RadioButton radioButton2, CustomTextView label3, RadioButton radioButton3,
      RadioButton radioButton4, RadioButton radioButton5, RadioGroup radioGroup1,
      CustomTextView captionText, CustomEditText editText3, CustomTextView label4,
      CustomTextView label5, RadioGroup radioGroup2, RadioButton radioButton6) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.applyButton1 = applyButton1;
    this.editText1 = editText1;
    this.label1 = label1;
    this.applyButton2 = applyButton2;
    this.editText2 = editText2;
    this.label2 = label2;
    this.container = container;
    this.radioButton1 = radioButton1;
    this.radioButton2 = radioButton2;
    this.label3 = label3;
    this.radioButton3 = radioButton3;
    this.radioButton4 = radioButton4;
    this.radioButton5 = radioButton5;
    this.radioGroup1 = radioGroup1;
    this.editText3 = editText3;
    this.label4 = label4;
    this.label5 = label5;
    this.radioGroup2 = radioGroup2;
    this.radioButton6 = radioButton6;
  }

  public abstract void setClickHandler(ViewPublisher clickHandler);
}
