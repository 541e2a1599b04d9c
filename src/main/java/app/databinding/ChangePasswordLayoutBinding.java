/*
 * Feeds the layout's views to ChangePasswordBinding's constructor, passing null where this layout
 * has no matching view, and tags the root as its binding. setViewModel copies each model value
 * into its field once, then writes every edit back. Later changes made to the model do not reach
 * the fields, and the data binding hooks below do nothing.
 */
package app.databinding;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.Nullable;
import androidx.databinding.ObservableField;

import com.brinora.viewmodel.settings.ChangePasswordViewModel;
import com.nepalimatrimony.R;

/**
 * Binding of layout change_password_layout: old, new and confirm password fields write through to the
 * view model's fields as they are typed, and the button asks it to check and send the form.
 */
public class ChangePasswordLayoutBinding extends ChangePasswordBinding {

  public ChangePasswordLayoutBinding(@Nullable Object bindingComponent, View root) {
    super(bindingComponent, root, 0, null, root.findViewById(R.id.app_bar),
        root.findViewById(R.id.old_password), root.findViewById(R.id.new_password), null,
        root.findViewById(R.id.confirm_password), root.findViewById(R.id.change_password_button), null);
    root.setTag(androidx.databinding.library.R.id.dataBinding, this);
  }

  @Override
  public void setViewModel(ChangePasswordViewModel viewModel) {
    mViewModel = viewModel;
    bindText(editText, viewModel.getOldPassword());
    bindText(editText2, viewModel.getNewPassword());
    bindText(editText3, viewModel.getConfirmPassword());
    // addTextChangedListener adds rather than replaces, so each setViewModel call adds one more
    // watcher per field, while setOnClickListener replaces the earlier click listener.
    button.setOnClickListener(v -> viewModel.validatePasswordForm());
  }

  private static void bindText(EditText field, ObservableField<String> value) {
    // The field is seeded before the watcher is added, so seeding does not write back. A null
    // model value shows an empty field and stays null until the user types.
    field.setText(value.get());
    field.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        // Each keystroke stores the whole text, so typing "ab" sets "a" then "ab". Clearing the
        // field stores an empty string, not null.
        value.set(s.toString());
      }
    });
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return false;
  }

  @Override
  protected void executeBindings() {
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void invalidateAll() {
  }

  @Override
  public boolean hasPendingBindings() {
    return false;
  }
}
