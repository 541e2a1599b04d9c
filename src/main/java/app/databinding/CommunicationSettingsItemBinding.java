/*
 * One item layout holds two blocks. settingsLayout has a title, a description and a switch;
 * alertsLayout has a title, a description and a radio group of two buttons. No clickable views are
 * registered, so switch and radio listeners go straight on these fields.
 */
package app.databinding;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;

import com.nepalimatrimony.R;

/** Binding of layout communication_settings_list_item: a setting with its switch, or an alert with two choices. */
public class CommunicationSettingsItemBinding extends ClickBinding {
    public final View settingsLayout;
    public final TextView settingTitle;
    public final TextView settingDescription;
    /**
     * setChecked fires any OnCheckedChangeListener already attached. When a recycled item is
     * rebound, a listener set for the previous setting sees the new state.
     */
    public final SwitchCompat settingSwitch;
    public final View alertsLayout;
    public final TextView alertTitle;
    public final TextView alertDescription;
    public final RadioGroup alertsRadioGroup;
    public final RadioButton rbMoreAlertsOne;
    public final RadioButton rbMoreAlertsTwo;

    public CommunicationSettingsItemBinding(@Nullable Object bindingComponent, View root) {
        super(bindingComponent, root);
        settingsLayout = root.findViewById(R.id.settingsLayout);
        settingTitle = root.findViewById(R.id.settingTitle);
        settingDescription = root.findViewById(R.id.settingDescription);
        settingSwitch = root.findViewById(R.id.settingSwitch);
        alertsLayout = root.findViewById(R.id.alertsLayout);
        alertTitle = root.findViewById(R.id.alertTitle);
        alertDescription = root.findViewById(R.id.alertDescription);
        alertsRadioGroup = root.findViewById(R.id.alertsRadioGroup);
        rbMoreAlertsOne = root.findViewById(R.id.rb_more_alerts_one);
        rbMoreAlertsTwo = root.findViewById(R.id.rb_more_alerts_two);
    }
}
