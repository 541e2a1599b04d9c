package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.nepalimatrimony.R;

/** Binding of layout privacy_header_view: the title above the members given access. */
public class PrivacyHeaderBinding extends ClickBinding {
    public final TextView txtHeaderTitle;

    public PrivacyHeaderBinding(@Nullable Object bindingComponent, View root) {
        super(bindingComponent, root);
        txtHeaderTitle = root.findViewById(R.id.txtHeaderTitle);
    }
}
