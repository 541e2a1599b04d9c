/*
 * Holds the views of both forms: the password form with its buttons and the one-time password form
 * with its own. It registers five clickable views with ClickBinding: both cancel controls, both
 * delete buttons and the generate link. setViewpublisher makes each of them publish itself through
 * ViewPublisher.publishView, so observers tell clicks apart by view id.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.nepalimatrimony.R;

import app.binding.viewmodel.clicks.ViewPublisher;

/**
 * Binding of layout delete_account_dialog: the password form and its buttons, and the one-time password
 * form that replaces it; the buttons and links publish their clicks.
 */
public class DeleteAccountDialogBinding extends ClickBinding {
    public final TextView resenttimerTextview;
    public final TextView otpSentTextView;
    public final TextView generateOtpPasswordTextview;
    public final TextView resendOtpPasswordTextview;
    public final EditText deletePassword;
    public final TextView cancelTextview;
    public final LinearLayout deleteButtonsLayout;
    public final LinearLayout otpPasswordLayout;
    public final LinearLayout otpDeleteButtonsLayout;
    public final EditText otpDeletePassword;
    @Nullable
    private ViewPublisher mViewpublisher;

    public DeleteAccountDialogBinding(@Nullable Object bindingComponent, View root) {
        // cancel_textView and generate_otp_password_textView are both registered here and exposed
        // as fields. They are the same view objects, so a listener set later on either field
        // replaces the published one.
        super(bindingComponent, root, root.findViewById(R.id.buttons_layout_cancel_button),
                root.findViewById(R.id.buttons_layout_delete_button), root.findViewById(R.id.cancel_textView),
                root.findViewById(R.id.generate_otp_password_textView), root.findViewById(R.id.otp_layout_delete_button));
        resenttimerTextview = root.findViewById(R.id.resenttimer_textView);
        otpSentTextView = root.findViewById(R.id.otp_sent_textView);
        generateOtpPasswordTextview = root.findViewById(R.id.generate_otp_password_textView);
        // resendOtpPasswordTextview is not among the registered views, so setViewpublisher gives
        // it no listener; any listener for it goes on this field.
        resendOtpPasswordTextview = root.findViewById(R.id.resend_otp_password_textView);
        deletePassword = root.findViewById(R.id.delete_password);
        cancelTextview = root.findViewById(R.id.cancel_textView);
        deleteButtonsLayout = root.findViewById(R.id.delete_buttons_layout);
        otpPasswordLayout = root.findViewById(R.id.otp_password_layout);
        otpDeleteButtonsLayout = root.findViewById(R.id.otp_delete_buttons_layout);
        otpDeletePassword = root.findViewById(R.id.otp_delete_password);
    }

    public void setViewpublisher(@Nullable ViewPublisher viewpublisher) {
        mViewpublisher = viewpublisher;
        // A null publisher clears all five listeners.
        sendClicksTo(viewpublisher == null ? null : viewpublisher::publishView);
    }

    @Nullable
    public ViewPublisher getViewpublisher() {
        return mViewpublisher;
    }
}
