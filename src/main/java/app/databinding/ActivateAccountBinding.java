/*
 * Registers the activate button with ClickBinding as its only clickable view, so setViewModel can
 * route its clicks straight to the view model's togglePublishStatus.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.brinora.viewmodel.settings.SettingsViewModel;
import com.nepalimatrimony.R;

/** Binding of layout activate_account_layout: the explanation, and the button that asks the view model to switch the profile's status. */
public class ActivateAccountBinding extends ClickBinding {
    public final TextView activateMsg;
    public final Button activateButton;
    @Nullable
    private SettingsViewModel mViewModel;

    public ActivateAccountBinding(@Nullable Object bindingComponent, View root) {
        // The same button view is found twice: once for the click set and once for the public
        // field.
        super(bindingComponent, root, root.findViewById(R.id.activate_button));
        activateMsg = root.findViewById(R.id.activate_msg);
        activateButton = root.findViewById(R.id.activate_button);
    }

    public void setViewModel(@Nullable SettingsViewModel viewModel) {
        mViewModel = viewModel;
        // The listener captures the model passed here. A null model clears the listener, so clicks
        // then do nothing.
        sendClicksTo(viewModel == null ? null : v -> viewModel.togglePublishStatus());
    }

    @Nullable
    public SettingsViewModel getViewModel() {
        return mViewModel;
    }
}
