/*
 * Looks up the single thank-you text view by id so the caller can set its text; no clicks and no
 * model are bound.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.nepalimatrimony.R;

/** Binding of layout feedback_success: the thank-you text. */
public class FeedbackSuccessFragmentBinding extends ClickBinding {
    public final TextView feedbackSuccessText;

    public FeedbackSuccessFragmentBinding(@Nullable Object bindingComponent, View root) {
        super(bindingComponent, root);
        feedbackSuccessText = root.findViewById(R.id.feedback_success_text);
    }
}
