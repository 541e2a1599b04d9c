package app.databinding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.nepalimatrimony.R;

/** The views of an included settings_list layout: its list. */
public class SettingsListBinding {
    public final RecyclerView recyclerView;

    public SettingsListBinding(View root) {
        recyclerView = root.findViewById(R.id.recyclerView);
    }
}
