package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;
import com.nepalimatrimony.R;

import app.viewmodel.ForgotPasswordViewModel;

/** Binding of layout forgotpassword: its views, and the view model that receives their clicks. */
public class ForgotPasswordBinding extends ViewDataBinding {
    public final TextView txtAppName;
    public final TextInputLayout inputForgotpwd;
    public final EditText txtForgotpwd;
    private final View[] clickable;
    @Nullable
    private ForgotPasswordViewModel mViewModel;

    public ForgotPasswordBinding(@Nullable Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
        txtAppName = root.findViewById(R.id.txt_app_name);
        inputForgotpwd = root.findViewById(R.id.input_forgotpwd);
        txtForgotpwd = root.findViewById(R.id.txt_forgotpwd);
        clickable = new View[]{root.findViewById(R.id.btn_forgotpwd_submit), root.findViewById(R.id.loginviaotp)};
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
    }

    public void setViewModel(@Nullable ForgotPasswordViewModel viewModel) {
        mViewModel = viewModel;
        for (View view : clickable) {
            view.setOnClickListener(viewModel == null ? null : viewModel::onClick);
        }
    }

    @Nullable
    public ForgotPasswordViewModel getViewModel() {
        return mViewModel;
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
