/*
 * Binds the feedback form's three views and lets a ViewPublisher receive clicks from the send
 * button and the retry panel; setViewModel stores the model and points click handling at its
 * publishView.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.nepalimatrimony.R;

import app.binding.viewmodel.clicks.ViewPublisher;

/** Binding of layout feedback: the feedback text, its send button and the retry panel, whose clicks go to the view model. */
public class FeedbackFragmentBinding extends ClickBinding {
    public final EditText feedbackdesc;
    public final Button feedbacksubmit;
    public final RelativeLayout connectionTimeoutId;
    @Nullable
    private ViewPublisher mViewModel;

    public FeedbackFragmentBinding(@Nullable Object bindingComponent, View root) {
        // The send button and the retry panel are handed to the superclass as click sources, and
        // are also kept as the fields below.
        super(bindingComponent, root, root.findViewById(R.id.feedbacksubmit), root.findViewById(R.id.connection_timeout_id));
        feedbackdesc = root.findViewById(R.id.feedbackdesc);
        feedbacksubmit = root.findViewById(R.id.feedbacksubmit);
        connectionTimeoutId = root.findViewById(R.id.connection_timeout_id);
    }

    public void setViewModel(@Nullable ViewPublisher viewModel) {
        mViewModel = viewModel;
        // A null model passes null instead of a method reference, so clearing the model never
        // dereferences it.
        sendClicksTo(viewModel == null ? null : viewModel::publishView);
    }

    @Nullable
    public ViewPublisher getViewModel() {
        return mViewModel;
    }
}
