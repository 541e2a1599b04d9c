/*
 * Looks up the seven views of one manage-photos grid cell by id: the photo, the add-photo and
 * profile-photo labels, the frame, the under-validation text, and the delete icon and area. No
 * click source is given to the superclass, so the caller wires clicks.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.nepalimatrimony.R;

/** Binding of layout photo_item_layout: one cell of the manage-photos grid. */
public class PhotoItemBinding extends ClickBinding {
    public final ImageView photoImage;
    public final TextView addPhotoView;
    public final TextView profilePhotoLabel;
    public final View photoFrame;
    public final TextView underValidationView;
    public final ImageView deleteIconView;
    public final View deletePhotoView;

    public PhotoItemBinding(@Nullable Object bindingComponent, View root) {
        super(bindingComponent, root);
        photoImage = root.findViewById(R.id.photoImage);
        addPhotoView = root.findViewById(R.id.addPhotoView);
        profilePhotoLabel = root.findViewById(R.id.profilePhotoLabel);
        // photoFrame and deletePhotoView are typed as plain View, so any view type in the layout
        // fits them.
        photoFrame = root.findViewById(R.id.photoFrame);
        underValidationView = root.findViewById(R.id.underValidationView);
        deleteIconView = root.findViewById(R.id.deleteIconView);
        deletePhotoView = root.findViewById(R.id.deletePhotoView);
    }
}
