/*
 * Looks up the privacy listing screen's views once, in the constructor, and keeps them in final
 * fields. The included retry and list layouts get their own small bindings, built from the views
 * with ids retryLayout and listLayout.
 */
package app.core.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.nepalimatrimony.R;

import app.databinding.ClickBinding;
import app.databinding.SettingsListBinding;
import app.databinding.SettingsRetryBinding;

/** Binding of layout activity_privacy_listing: toolbar, retry, the members' list and its scroll count. */
public class ActivityPrivacyListingBinding extends ClickBinding {
    public final View toolbarLayout;
    public final SettingsRetryBinding retryLayout;
    public final SettingsListBinding listLayout;
    public final TextView countText;

    public ActivityPrivacyListingBinding(@Nullable Object bindingComponent, View root) {
        super(bindingComponent, root);
        toolbarLayout = root.findViewById(R.id.toolbarLayout);
        retryLayout = new SettingsRetryBinding(root.findViewById(R.id.retryLayout));
        listLayout = new SettingsListBinding(root.findViewById(R.id.listLayout));
        // findViewById gives null for an id the inflated layout lacks.
        countText = root.findViewById(R.id.countText);
    }
}
