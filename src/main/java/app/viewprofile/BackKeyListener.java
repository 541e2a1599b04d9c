/*
 * Consumes only the back key: onKey reports it as handled, so every other key falls through to
 * default handling.
 */
package app.viewprofile;

import android.view.KeyEvent;
import android.view.View;

public class BackKeyListener implements View.OnKeyListener {
    /**
     * The fragment argument is accepted but not stored; the listener keeps no state.
     */
    public BackKeyListener(DateOfBirthFragment fragment) {

    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        return (keyCode == KeyEvent.KEYCODE_BACK);

    }
}
