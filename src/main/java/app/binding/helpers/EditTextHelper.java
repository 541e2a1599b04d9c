package app.binding.helpers;

import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

/** Helpers of the app's text fields. */
public class EditTextHelper {

    /**
     * Keeps the cursor of a field with a fixed prefix (a member id's community letters) at the end of
     * the text when the field is touched, so the prefix is not edited in the middle.
     */
    public static class EditTextTouchListener implements View.OnTouchListener {
        private final EditText editText;

        public EditTextTouchListener(EditText editText) {
            this.editText = editText;
        }

        @Override
        public boolean onTouch(View view, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                editText.requestFocus();
                editText.setSelection(editText.getText().length());
                return true;
            }
            return false;
        }
    }
}
