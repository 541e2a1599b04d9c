package app.obtavel;

import android.text.Layout;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

/**
 * Once a card's text is laid out, keeps its "read more" link only where the text is cut short
 * (the text view's maxLines); text that shows in full drops the link.
 */
public class HeightSyncListener implements ViewTreeObserver.OnPreDrawListener {
    public final CommunicationHistoryAdapter adapter;
    public final TextView textView;
    public final TextView moreView;

    public HeightSyncListener(CommunicationHistoryAdapter adapter, TextView textView, TextView moreView) {
        this.adapter = adapter;
        this.textView = textView;
        this.moreView = moreView;
    }

    @Override
    public boolean onPreDraw() {
        textView.getViewTreeObserver().removeOnPreDrawListener(this);
        Layout layout = textView.getLayout();
        if (layout != null && layout.getLineCount() <= textView.getMaxLines()
                && layout.getEllipsisCount(layout.getLineCount() - 1) == 0) {
            moreView.setVisibility(View.GONE);
        }
        return true;
    }
}
