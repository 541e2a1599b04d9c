/*
 * Binds the account settings screen: seven rows are given to the superclass as click sources, and
 * setViewModel sends their clicks to the SettingsViewModel's onViewClicked.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.brinora.viewmodel.settings.SettingsViewModel;
import com.nepalimatrimony.R;

/** Binding of layout mvvm_activity_settings: the account settings' rows, whose clicks go to the view model. */
public class MvvmActivitySettingsBinding extends ClickBinding {
    public final TextView tvActivateDeactivate;
    @Nullable
    private SettingsViewModel mViewModel;

    public MvvmActivitySettingsBinding(@Nullable Object bindingComponent, View root) {
        super(bindingComponent, root, root.findViewById(R.id.changePwdLayout), root.findViewById(R.id.tvcallPref),
                root.findViewById(R.id.blockedProfileLayout), root.findViewById(R.id.tvIgnoredProfile),
                root.findViewById(R.id.tv_activate_deactivate), root.findViewById(R.id.deleteProfileLayout),
                root.findViewById(R.id.logoutLayout));
        // Of the seven click sources, only the activate/deactivate text is also exposed as a
        // field.
        tvActivateDeactivate = root.findViewById(R.id.tv_activate_deactivate);
    }

    public void setViewModel(@Nullable SettingsViewModel viewModel) {
        mViewModel = viewModel;
        // A null model passes null, so clearing it does not dereference the argument.
        sendClicksTo(viewModel == null ? null : viewModel::onViewClicked);
    }

    @Nullable
    public SettingsViewModel getViewModel() {
        return mViewModel;
    }
}
