/*
 * Binds the forgot-password screen: three input views are kept as fields, while the submit button
 * and the OTP-login link go to the superclass as click sources, which setViewModel routes to the
 * model's onClick.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.google.android.material.textfield.TextInputLayout;
import com.nepalimatrimony.R;

import app.viewmodel.ForgotPasswordViewModel;

/** Binding of layout forgotpassword: its views, and the view model that receives their clicks. */
public class ForgotPasswordBinding extends ClickBinding {
    public final TextView txtAppName;
    public final TextInputLayout inputForgotpwd;
    public final EditText txtForgotpwd;
    @Nullable
    private ForgotPasswordViewModel mViewModel;

    public ForgotPasswordBinding(@Nullable Object bindingComponent, View root) {
        // The two clickable views are not kept as fields here, so this binding offers them only as
        // click sources.
        super(bindingComponent, root, root.findViewById(R.id.btn_forgotpwd_submit), root.findViewById(R.id.loginviaotp));
        txtAppName = root.findViewById(R.id.txt_app_name);
        inputForgotpwd = root.findViewById(R.id.input_forgotpwd);
        txtForgotpwd = root.findViewById(R.id.txt_forgotpwd);
    }

    public void setViewModel(@Nullable ForgotPasswordViewModel viewModel) {
        mViewModel = viewModel;
        // Passing null hands sendClicksTo null, so the model can be cleared without a dereference.
        sendClicksTo(viewModel == null ? null : viewModel::onClick);
    }

    @Nullable
    public ForgotPasswordViewModel getViewModel() {
        return mViewModel;
    }
}
