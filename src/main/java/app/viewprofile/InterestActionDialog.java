package app.viewprofile;

import androidx.fragment.app.DialogFragment;

/**
 * The dialog that confirms an interest or message action. Written minimally for the conversation
 * screen, which only implements its callback; the dialog itself comes with the profile screens.
 */
public class InterestActionDialog extends DialogFragment {
    public ActionCallback callback;
    /** The list that a dashboard card's action is reported back to. */
    public static ActionCallback resultListener;

    public void setCallback(ActionCallback callback) {
        this.callback = callback;
    }

    /** Told when an action was done (its request code) and when the dialog slides away. */
    public interface ActionCallback {
        void returnData(int requestCode, int resultCode);

        void slideUpAnimation(boolean backPressed, boolean isTop);
    }
}
