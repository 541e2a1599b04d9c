/*
 * Binds the login form. The username and password fields and their wrappers are kept as fields.
 * Five views go to the superclass as click sources: the login button, the password toggle area,
 * and the forgot, OTP and registration links. setViewmdl stores a ForgotPasswordViewModel and
 * routes those clicks to its onClick.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.google.android.material.textfield.TextInputLayout;
import com.nepalimatrimony.R;

import app.viewmodel.ForgotPasswordViewModel;

/** Binding of layout login: its views, and the view model that receives their clicks. */
public class LoginBinding extends ClickBinding {
    public final TextView tvAppName;
    public final TextInputLayout tilName;
    public final EditText etUserName;
    public final TextInputLayout tilPassword;
    public final EditText etPassword;
    public final View passwordViewHide;
    public final ImageView imgEyeLogin;
    public final Button btnLoginFromLoginLayout;
    @Nullable
    private ForgotPasswordViewModel mViewmdl;

    public LoginBinding(@Nullable Object bindingComponent, View root) {
        // The login button and password_view_hide are both click sources and fields; tv_forgot,
        // tv_otp and tv_new_registration are click sources only.
        super(bindingComponent, root, root.findViewById(R.id.login_btn_from_login_layout),
                root.findViewById(R.id.password_view_hide), root.findViewById(R.id.tv_forgot),
                root.findViewById(R.id.tv_otp), root.findViewById(R.id.tv_new_registration));
        tvAppName = root.findViewById(R.id.tv_app_name);
        tilName = root.findViewById(R.id.til_name);
        etUserName = root.findViewById(R.id.et_user_name);
        tilPassword = root.findViewById(R.id.til_password);
        etPassword = root.findViewById(R.id.et_password);
        passwordViewHide = root.findViewById(R.id.password_view_hide);
        imgEyeLogin = root.findViewById(R.id.img_eye_login);
        btnLoginFromLoginLayout = root.findViewById(R.id.login_btn_from_login_layout);
    }

    public void setViewmdl(@Nullable ForgotPasswordViewModel viewmdl) {
        mViewmdl = viewmdl;
        // A null argument is passed on as null, so clearing the model does not dereference it.
        sendClicksTo(viewmdl == null ? null : viewmdl::onClick);
    }

    @Nullable
    public ForgotPasswordViewModel getViewmdl() {
        return mViewmdl;
    }
}
