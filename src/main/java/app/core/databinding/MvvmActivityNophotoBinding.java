/*
 * Finds the add-photo screen's views once, in the constructor. The clicks of its three upload
 * choices go to whichever uploader setViewModel last received.
 */
package app.core.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.nepalimatrimony.R;

import app.core.viewmodel.photo.PhotoUploader;
import app.databinding.ClickBinding;

/** Binding of layout mvvm_activity_nophoto: the add-photo choices, whose clicks go to the uploader. */
public class MvvmActivityNophotoBinding extends ClickBinding {
    public final View toolbarLayout;
    public final TextView infoText;
    public final ImageView avatarImage;
    public final View femaleOnlyView;
    @Nullable
    private PhotoUploader mViewModel;

    public MvvmActivityNophotoBinding(@Nullable Object bindingComponent, View root) {
        // btnUploadCamera, btnUploadGallery and doitlater go only to ClickBinding and keep no
        // field here.
        super(bindingComponent, root, root.findViewById(R.id.btnUploadCamera), root.findViewById(R.id.btnUploadGallery),
                root.findViewById(R.id.doitlater));
        toolbarLayout = root.findViewById(R.id.toolbarLayout);
        infoText = root.findViewById(R.id.infoText);
        avatarImage = root.findViewById(R.id.avatarImage);
        femaleOnlyView = root.findViewById(R.id.femaleOnlyView);
    }

    public void setViewModel(@Nullable PhotoUploader viewModel) {
        mViewModel = viewModel;
        // The null check is needed because evaluating a bound method reference on a null receiver
        // throws NullPointerException. The reference captures this uploader, so a later
        // setViewModel call replaces the click target.
        sendClicksTo(viewModel == null ? null : viewModel::publishView);
    }

    @Nullable
    public PhotoUploader getViewModel() {
        return mViewModel;
    }
}
