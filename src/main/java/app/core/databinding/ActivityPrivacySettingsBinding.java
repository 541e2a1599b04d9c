/*
 * Looks up the privacy settings screen's views once, in the constructor. retryLayout and
 * listLayout are wrapped in SettingsRetryBinding and SettingsListBinding, so their inner views are
 * reached through those objects.
 */
package app.core.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;

import com.nepalimatrimony.R;

import app.databinding.ClickBinding;
import app.databinding.SettingsListBinding;
import app.databinding.SettingsRetryBinding;

/** Binding of layout activity_privacy_settings: toolbar, progress, retry, and the list of settings. */
public class ActivityPrivacySettingsBinding extends ClickBinding {
    public final View toolbarLayout;
    public final ProgressBar progressBar;
    public final SettingsRetryBinding retryLayout;
    public final View contentLayout;
    public final SettingsListBinding listLayout;

    public ActivityPrivacySettingsBinding(@Nullable Object bindingComponent, View root) {
        // Only the component and root go to ClickBinding. No views are handed over, unlike the
        // bindings that pass form buttons.
        super(bindingComponent, root);
        toolbarLayout = root.findViewById(R.id.toolbarLayout);
        progressBar = root.findViewById(R.id.progressBar);
        retryLayout = new SettingsRetryBinding(root.findViewById(R.id.retryLayout));
        contentLayout = root.findViewById(R.id.contentLayout);
        listLayout = new SettingsListBinding(root.findViewById(R.id.listLayout));
    }
}
