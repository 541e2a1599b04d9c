/*
 * When run, scrolls listener.this$outer.scrollView to horizontal 0 and the vertical offset stored
 * in Constants.scrollPosition.
 */
package app.viewprofile;

import com.brinora.utils.Constants;

public class ScrollRestoreTask implements Runnable {
    public final TextLinkController.LoadCallback listener;

    public ScrollRestoreTask(TextLinkController.LoadCallback listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.this$outer.scrollView.scrollTo(0, Constants.scrollPosition);
    }
}
