package app.databinding;

import android.view.View;
import android.widget.Button;

import com.nepalimatrimony.R;

/** The views of an included settings_retry layout: the retry button shown when offline. */
public class SettingsRetryBinding {
    public final Button retryButton;

    public SettingsRetryBinding(View root) {
        retryButton = root.findViewById(R.id.retryButton);
    }
}
