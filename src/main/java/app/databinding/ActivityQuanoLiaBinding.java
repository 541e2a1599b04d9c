/*
 * Exposes the page's three views and registers no clickable views with ClickBinding, so the
 * binding wires no clicks itself. Listeners go straight on these fields, such as saveButton.
 */
package app.databinding;

import android.view.View;
import android.widget.ExpandableListView;

import androidx.annotation.Nullable;

import com.nepalimatrimony.R;

/** Binding of layout activity_whocan_see_me: toolbar, the preferences' list and Save. */
public class ActivityQuanoLiaBinding extends ClickBinding {
    public final View toolbarLayout;
    public final ExpandableListView preferenceList;
    public final View saveButton;

    public ActivityQuanoLiaBinding(@Nullable Object bindingComponent, View root) {
        super(bindingComponent, root);
        toolbarLayout = root.findViewById(R.id.toolbarLayout);
        preferenceList = root.findViewById(R.id.preferenceList);
        saveButton = root.findViewById(R.id.saveButton);
    }
}
