/*
 * Shows a call popup whose content text and two number texts mirror a PhoneCallViewModel's
 * ObservableFields. setViewModel routes the Call-now and Cancel clicks to onClick. It then uses
 * show to copy each field's current value into its TextView and to register a callback that copies
 * it again on every change.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.Observable;
import androidx.databinding.ObservableField;

import com.brinora.viewmodel.phonecall.PhoneCallViewModel;
import com.nepalimatrimony.R;

/** Binding of layout phone_makecall_popup: the view model's texts shown as they change, its buttons' clicks. */
public class PhoneMakecallPopupBinding extends ClickBinding {
    public final ImageView profileImage;
    public final TextView contentText;
    public final TextView primaryNumberText;
    public final TextView secondaryNumberText;
    public final TextView reportText;
    @Nullable
    private PhoneCallViewModel mViewModel;

    public PhoneMakecallPopupBinding(@Nullable Object bindingComponent, View root) {
        super(bindingComponent, root, root.findViewById(R.id.tvBtnCallNow), root.findViewById(R.id.tvBtnCancel));
        profileImage = root.findViewById(R.id.call_profile_image);
        contentText = root.findViewById(R.id.call_content_text);
        primaryNumberText = root.findViewById(R.id.call_primary_number);
        secondaryNumberText = root.findViewById(R.id.call_secondary_number);
        reportText = root.findViewById(R.id.call_report_text);
    }

    public void setViewModel(@Nullable PhoneCallViewModel viewModel) {
        mViewModel = viewModel;
        sendClicksTo(viewModel == null ? null : viewModel::onClick);
        // With a null model, only null is handed to sendClicksTo; the three texts keep whatever
        // they last showed.
        if (viewModel != null) {
            show(viewModel.getNumberContentDialog(), contentText);
            show(viewModel.getNumberPriaryDialog(), primaryNumberText);
            show(viewModel.getNumberParentDialog(), secondaryNumberText);
        }
    }

    @Nullable
    public PhoneCallViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * The first setText covers the value present at bind time, because the callback fires only on
     * later changes. For example, a field holding A shows A at once, and a later set(B) makes the
     * view show B. The callback ignores propertyId and runs on the thread that changes the field.
     */
    private static void show(ObservableField<String> field, TextView view) {
        view.setText(field.get());
        field.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                view.setText(field.get());
            }
        });
    }
}
