/*
 * Maps the item's ids to clearer field names: txtAssisName to nameText, txtAssisSlide to
 * reasonText and imgAssisSlide to assistedImage. It registers no clickable views, so content and
 * any listeners are set through these fields.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.nepalimatrimony.R;

/** Binding of layout assisted_item: one testimonial's names, words and picture. */
public class AssistedItemBinding extends ClickBinding {
    public final TextView nameText;
    public final TextView reasonText;
    public final ImageView assistedImage;

    public AssistedItemBinding(@Nullable Object bindingComponent, View root) {
        super(bindingComponent, root);
        nameText = root.findViewById(R.id.txtAssisName);
        reasonText = root.findViewById(R.id.txtAssisSlide);
        assistedImage = root.findViewById(R.id.imgAssisSlide);
    }
}
