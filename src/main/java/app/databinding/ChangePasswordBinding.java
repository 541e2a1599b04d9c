/*
 * Abstract binding that keeps an app bar, three EditText fields and a CustomButton as public final
 * fields, all fixed by the constructor. Its view model sits in mViewModel behind an abstract
 * setter and a plain getter.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;

import androidx.databinding.ViewDataBinding;

import com.brinora.helpers.CustomButton;
import com.brinora.helpers.CustomTextView;
import com.brinora.viewmodel.settings.ChangePasswordViewModel;
import com.google.android.material.appbar.AppBarLayout;

public abstract class ChangePasswordBinding extends ViewDataBinding {

  public final AppBarLayout appBar;

  public final CustomButton button;

  public final EditText editText;

  public final EditText editText2;

  public final EditText editText3;

  /**
   * Public and non-final, and nothing in this class assigns it.
   */
  public ChangePasswordViewModel mViewModel;

  public ChangePasswordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomTextView titleText, AppBarLayout appBar, EditText editText, EditText editText2,
      CustomTextView labelText, EditText editText3, CustomButton button, CustomTextView footerText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.button = button;
    this.editText = editText;
    this.editText2 = editText2;
    this.editText3 = editText3;
  }

  public abstract void setViewModel(ChangePasswordViewModel viewModel);

  /**
   * Returns whatever mViewModel holds at the moment, which is null until code outside this class
   * stores a model.
   */
  public ChangePasswordViewModel getViewModel() {
    return mViewModel;
  }
}
