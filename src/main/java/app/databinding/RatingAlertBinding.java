/*
 * Binds the feedback-rating dialog. Thirteen views are looked up by id, and four go to the
 * superclass as click sources: the feedback submit, tv_rate_pros, the rating submit and the close
 * control. setViewModel stores an ActivityResponseObserver, and the clicks' handler is taken from
 * it.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.google.android.material.textfield.TextInputLayout;
import com.nepalimatrimony.R;

import app.response.handlers.ActivityResponseObserver;

/**
 * Binding of layout rating_alert for RateFeedbackDialog: three lines of questions, the stars with their
 * emoji, the feedback panel and the store panel. Its clicks go to the view model's publishView.
 */
public class RatingAlertBinding extends ClickBinding {
    public final TextView tvRateTitle;
    public final TextView tvRateContent;
    public final TextView tvRateLastContent;
    public final LinearLayout layoutLastContent;
    public final LinearLayout layoutRating;
    public final RatingBar ratingBar;
    public final ImageView ivRateEmoji;
    public final Button btnRateSubmit;
    public final LinearLayout layoutFeedback;
    public final TextInputLayout tilFeedback;
    public final EditText edtFeedback;
    public final LinearLayout layoutPlayStore;
    public final LinearLayout layoutPlayStoreActions;
    @Nullable
    private ActivityResponseObserver mViewModel;

    public RatingAlertBinding(@Nullable Object bindingComponent, View root) {
        // Only btn_rate_submit is both a click source and a field (btnRateSubmit);
        // btn_feed_submit, tv_rate_pros and rateus_close are not kept as fields.
        super(bindingComponent, root, root.findViewById(R.id.btn_feed_submit), root.findViewById(R.id.tv_rate_pros),
                root.findViewById(R.id.btn_rate_submit), root.findViewById(R.id.rateus_close));
        tvRateTitle = root.findViewById(R.id.tv_rate_title);
        tvRateContent = root.findViewById(R.id.tv_rate_content);
        tvRateLastContent = root.findViewById(R.id.tv_rate_last_content);
        layoutLastContent = root.findViewById(R.id.layout_last_content);
        layoutRating = root.findViewById(R.id.layout_rating);
        ratingBar = root.findViewById(R.id.rating_bar);
        ivRateEmoji = root.findViewById(R.id.iv_rate_emoji);
        btnRateSubmit = root.findViewById(R.id.btn_rate_submit);
        layoutFeedback = root.findViewById(R.id.layout_feedback);
        // The feedback text is reached two ways: tilFeedback is the TextInputLayout wrapper, and
        // edtFeedback is the EditText itself.
        tilFeedback = root.findViewById(R.id.til_feedback);
        edtFeedback = root.findViewById(R.id.edt_feedback);
        // layoutPlayStore and layoutPlayStoreActions are separate fields, so the store panel and
        // its action row can be reached independently.
        layoutPlayStore = root.findViewById(R.id.layout_play_store);
        layoutPlayStoreActions = root.findViewById(R.id.layout_play_store_actions);
    }

    public void setViewModel(@Nullable ActivityResponseObserver viewModel) {
        mViewModel = viewModel;
        // Null is passed on as null, so clearing the model does not dereference it.
        sendClicksTo(viewModel == null ? null : viewModel::publishView);
    }

    @Nullable
    public ActivityResponseObserver getViewModel() {
        return mViewModel;
    }
}
