/*
 * Returns true only for the back key's press-down, consuming that event; the back key's release
 * and every other key pass on unhandled.
 */
package app.payment.ui;

import android.view.KeyEvent;
import android.view.View;

public class BackKeyListener implements View.OnKeyListener {

    //============constructor============================
    public BackKeyListener(DatePickerHelper context) {
    }

    //consumes the back key press
    @Override
    public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {

        return (keyEvent.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_BACK);
    }
}
