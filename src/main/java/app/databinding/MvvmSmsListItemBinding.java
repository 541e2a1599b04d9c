/*
 * Looks up the seven views of one SMS history row by id for the caller to fill; the superclass
 * gets only the root, so no click source or model is bound here.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.nepalimatrimony.R;

/** Binding of layout mvvm_sms_list_item: one SMS of the history with the member who sent or got it. */
public class MvvmSmsListItemBinding extends ClickBinding {
    public final ImageView photo;
    public final TextView date;
    public final TextView matriId;
    public final TextView name;
    public final TextView description;
    public final TextView message;
    public final TextView reply;

    public MvvmSmsListItemBinding(@Nullable Object bindingComponent, View root) {
        super(bindingComponent, root);
        // Each field is null if the inflated layout lacks that id, since findViewById returns null
        // for a missing view.
        photo = root.findViewById(R.id.photo);
        date = root.findViewById(R.id.date);
        matriId = root.findViewById(R.id.matriId);
        name = root.findViewById(R.id.name);
        description = root.findViewById(R.id.description);
        message = root.findViewById(R.id.message);
        reply = root.findViewById(R.id.reply);
    }
}
