/*
 * Binds the help centre: five rows (branch, call us, email, feedback and chat) are click sources
 * for the superclass, and setViewModel routes them to the SettingsViewModel's onViewClicked.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;

import com.brinora.viewmodel.settings.SettingsViewModel;
import com.nepalimatrimony.R;

/** Binding of layout mvvm_help_settings: the help centre's rows, whose clicks go to the view model. */
public class MvvmHelpSettingsBinding extends ClickBinding {
    public final View freshChatLayout;
    public final View callUsLayout;
    @Nullable
    private SettingsViewModel mViewModel;

    public MvvmHelpSettingsBinding(@Nullable Object bindingComponent, View root) {
        super(bindingComponent, root, root.findViewById(R.id.branchLayout), root.findViewById(R.id.callUsLayout),
                root.findViewById(R.id.emailLayout), root.findViewById(R.id.feedbackLayout), root.findViewById(R.id.freshChatLayout));
        // Only the chat and call-us rows are also exposed as fields; the other three exist in this
        // binding only as click sources.
        freshChatLayout = root.findViewById(R.id.freshChatLayout);
        callUsLayout = root.findViewById(R.id.callUsLayout);
    }

    public void setViewModel(@Nullable SettingsViewModel viewModel) {
        mViewModel = viewModel;
        // Null passes through as null, so the model can be cleared without dereferencing it.
        sendClicksTo(viewModel == null ? null : viewModel::onViewClicked);
    }

    @Nullable
    public SettingsViewModel getViewModel() {
        return mViewModel;
    }
}
