/*
 * Runs once a notification description has been laid out and decides how the row answers taps. If
 * the text has more than three lines, it passes setMoreLessView the "more" string and the visible
 * end of the third line, tags the text "more" and installs ToggleMoreLessListener. Otherwise,
 * tapping the row opens the notification. The adapter, holder and split details kept here are
 * reused by those listeners.
 */
package app.obtavel;

import com.brinora.utils.CommonUtilities;
import com.nepalimatrimony.R;

public class ExpandableTextRunnable implements Runnable {
    public final NotificationAdapter adapter;
    public final NotificationAdapter.NotificationHolder holder;
    public final String[] parts;
    
    public ExpandableTextRunnable(NotificationAdapter adapter,
                                  NotificationAdapter.NotificationHolder holder,
                                  String[] parts) {
        this.adapter = adapter;
        this.holder = holder;
        this.parts = parts;
    }
    
    @Override
    public void run() {
        if (holder.descriptionText.getLineCount() > 3) {
            // Line index 2 is the third line; its visible end is stored in the adapter's shared
            // visibleLineEnd.
            adapter.visibleLineEnd =
                    holder.descriptionText.getLayout().getLineVisibleEnd(2);
            CommonUtilities.getInstance().setMoreLessView(adapter.context, holder.descriptionText,
                    adapter.context.getString(R.string.more),
                    adapter.visibleLineEnd);
            holder.descriptionText.setTag(
                    adapter.context.getString(R.string.more));
            holder.descriptionText.setOnClickListener(new ToggleMoreLessListener(this));
        } else {
            holder.itemView.setOnClickListener(new ItemClickListener(this));
        }
    }
}
