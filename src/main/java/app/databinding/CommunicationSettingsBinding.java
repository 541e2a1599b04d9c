package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;

import com.nepalimatrimony.R;

/** Binding of layout communication_settings: toolbar and the two entries, app notifications and e-mail alerts. */
public class CommunicationSettingsBinding extends ClickBinding {
    public final View toolbarLayout;
    public final View notificationContainer;
    public final View emailContainer;

    public CommunicationSettingsBinding(@Nullable Object bindingComponent, View root) {
        super(bindingComponent, root);
        toolbarLayout = root.findViewById(R.id.toolbarLayout);
        notificationContainer = root.findViewById(R.id.notificationContainer);
        emailContainer = root.findViewById(R.id.emailContainer);
    }
}
