/*
 * Binds one row of the access list: the Revoke button is the only click source, and its click goes
 * to an OnViewClickListener together with the row position last stored by setPosition.
 * setProfileDetail fills the name line from a profile record.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.brinora.data.model.CommunicationModel;
import com.nepalimatrimony.R;

import app.parse.OnViewClickListener;

/** Binding of layout privacy_listing_item: a member given access; Revoke hands the row's position to the listener. */
public class PrivacyListingItemBinding extends ClickBinding {
    public final ImageView imgProfile;
    public final TextView txtName;
    public final TextView txtDescription;
    public final View layoutAction;
    private OnViewClickListener listener;
    private int position;

    public PrivacyListingItemBinding(@Nullable Object bindingComponent, View root) {
        super(bindingComponent, root, root.findViewById(R.id.btn_revoke));
        imgProfile = root.findViewById(R.id.imgProfile);
        txtName = root.findViewById(R.id.txtName);
        txtDescription = root.findViewById(R.id.txtDescription);
        layoutAction = root.findViewById(R.id.layoutAction);
        // The handler reads listener and position at click time, so both can be set or changed
        // after construction; with no listener the click is dropped, and before setPosition is
        // called the position is 0.
        sendClicksTo(view -> {
            if (listener != null) listener.onItemClick(position, view);
        });
    }

    public void setProfileDetail(CommunicationModel.PROFILEDETAIL profileDetail) {
        // NAME N and MATRIID M1 show as N (M1); a null NAME prints as null, by Java string
        // concatenation.
        txtName.setText(profileDetail.NAME + " (" + profileDetail.MATRIID + ")");
    }

    public void setListener(OnViewClickListener listener) {
        this.listener = listener;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
