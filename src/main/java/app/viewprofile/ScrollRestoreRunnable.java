/*
 * Scrolls the task owner's scrollContainer back to the shared Constants.scrollPosition. The value
 * is read when the task runs, and the horizontal offset stays at 0.
 */
package app.viewprofile;

import com.brinora.utils.Constants;

public class ScrollRestoreRunnable implements Runnable
{
    public final TextLinkController.ScrollTask scrollTask;

    public ScrollRestoreRunnable(TextLinkController.ScrollTask scrollTask1)
    {
        this.scrollTask = scrollTask1;
    }

    @Override
    public void run() {
        this.scrollTask.owner.scrollContainer.scrollTo(0, Constants.scrollPosition);
    }
}
