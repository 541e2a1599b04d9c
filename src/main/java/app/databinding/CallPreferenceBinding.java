/*
 * Holds the layout's three views and a settings view model, but registers no clickable views and
 * binds nothing.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.brinora.viewmodel.settings.SettingsViewModel;
import com.nepalimatrimony.R;

/** Binding of layout mvvm_call_preference: the heading, the place the choices go and the waiting text. */
public class CallPreferenceBinding extends ClickBinding {
    public final LinearLayout callprefrence;
    public final TextView topMsg;
    public final TextView msg;
    @Nullable
    private SettingsViewModel mViewModel;

    public CallPreferenceBinding(@Nullable Object bindingComponent, View root) {
        super(bindingComponent, root);
        callprefrence = root.findViewById(R.id.callprefrence);
        topMsg = root.findViewById(R.id.top_msg);
        msg = root.findViewById(R.id.msg);
    }

    /**
     * Only stores the model for getViewModel; no text or listener comes from it here. Whatever
     * callprefrence, topMsg and msg show is set through the fields.
     */
    public void setViewModel(@Nullable SettingsViewModel viewModel) {
        mViewModel = viewModel;
    }

    @Nullable
    public SettingsViewModel getViewModel() {
        return mViewModel;
    }
}
