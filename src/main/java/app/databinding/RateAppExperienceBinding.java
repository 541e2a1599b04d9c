/*
 * Binds the app-rating dialog. Ten views are looked up by id, and the rating and review steps sit
 * in separate containers. Four views are handed to the superclass as click sources for the model
 * given to setViewModel: the close control, the rating submit, the feedback submit and Not now.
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

import com.nepalimatrimony.R;

import app.response.handlers.LegacyActivityResponseObserver;

/**
 * Binding of layout rate_app_experience for RateUsDialog: the stars with their emoji, and the review step
 * (title, text, feedback field, two buttons). Its clicks go to the view model's publishView.
 */
public class RateAppExperienceBinding extends ClickBinding {
    public final LinearLayout ratingContainer;
    public final LinearLayout reviewContainer;
    public final TextView titleText;
    public final TextView messageText;
    public final EditText feedbackInput;
    public final Button negativeButton;
    public final Button positiveButton;
    public final TextView rateLabel;
    public final ImageView emojiImage;
    public final RatingBar ratingBar;
    @Nullable
    private LegacyActivityResponseObserver mViewModel;

    public RateAppExperienceBinding(@Nullable Object bindingComponent, View root) {
        // rateus_close and rating_submit are click sources only. feedbacksubmit and notNow are
        // looked up again below as positiveButton and negativeButton, so those fields are the same
        // View objects as two of the click sources.
        super(bindingComponent, root, root.findViewById(R.id.rateus_close), root.findViewById(R.id.rating_submit),
                root.findViewById(R.id.feedbacksubmit), root.findViewById(R.id.notNow));
        ratingContainer = root.findViewById(R.id.rating_container);
        reviewContainer = root.findViewById(R.id.review_container);
        titleText = root.findViewById(R.id.title_text);
        messageText = root.findViewById(R.id.message_text);
        feedbackInput = root.findViewById(R.id.feedback_input);
        negativeButton = root.findViewById(R.id.notNow);
        positiveButton = root.findViewById(R.id.feedbacksubmit);
        rateLabel = root.findViewById(R.id.rate_label);
        emojiImage = root.findViewById(R.id.emoji_image);
        ratingBar = root.findViewById(R.id.rating_bar);
    }

    public void setViewModel(@Nullable LegacyActivityResponseObserver viewModel) {
        mViewModel = viewModel;
        // A null model is passed on as null instead of a method reference, so clearing it never
        // dereferences the argument.
        sendClicksTo(viewModel == null ? null : viewModel::publishView);
    }

    @Nullable
    public LegacyActivityResponseObserver getViewModel() {
        return mViewModel;
    }
}
