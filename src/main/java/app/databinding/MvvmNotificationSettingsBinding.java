/*
 * Looks up the five notification switches by id and stores a SettingsViewModel. Unlike the other
 * settings bindings, it passes no click sources, and setViewModel never calls sendClicksTo, so
 * switch changes are handled by whoever reads the fields.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;

import com.brinora.viewmodel.settings.SettingsViewModel;
import com.nepalimatrimony.R;

/** Binding of layout mvvm_notification_settings: the five push-notification switches. */
public class MvvmNotificationSettingsBinding extends ClickBinding {
    public final SwitchCompat notificationAllSwitch;
    public final SwitchCompat daily7Switch;
    public final SwitchCompat newMatchesSwitch;
    public final SwitchCompat shortlistedSwitch;
    public final SwitchCompat viewedSwitch;
    @Nullable
    private SettingsViewModel mViewModel;

    public MvvmNotificationSettingsBinding(@Nullable Object bindingComponent, View root) {
        super(bindingComponent, root);
        // Field names differ from the ids: notifi_all, notifi_daily, notifi_new, notifi_shortlist
        // and notifi_viewed map, in that order, to the five fields.
        notificationAllSwitch = root.findViewById(R.id.notifi_all);
        daily7Switch = root.findViewById(R.id.notifi_daily);
        newMatchesSwitch = root.findViewById(R.id.notifi_new);
        shortlistedSwitch = root.findViewById(R.id.notifi_shortlist);
        viewedSwitch = root.findViewById(R.id.notifi_viewed);
    }

    public void setViewModel(@Nullable SettingsViewModel viewModel) {
        mViewModel = viewModel;
    }

    @Nullable
    public SettingsViewModel getViewModel() {
        return mViewModel;
    }
}
