package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;

/** Binding of layout feedback_activity: the toolbar and the frame that the feedback form is placed in; nothing is bound. */
public class FeedbackActivityBinding extends ClickBinding {

    public FeedbackActivityBinding(@Nullable Object bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
