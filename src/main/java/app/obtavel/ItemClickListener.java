/*
 * Opens the notification at the holder's list index when a row whose description fits in three
 * lines is tapped.
 */
package app.obtavel;

import android.view.View;

public class ItemClickListener implements View.OnClickListener {
    public final ExpandableTextRunnable runnable;
    
    public ItemClickListener(ExpandableTextRunnable runnable) {
        this.runnable = runnable;
    }
    
    @Override
    public void onClick(View v) {
        NotificationAdapter.openNotification(runnable.adapter, runnable.holder.itemPosition);
    }
}
