/*
 * Finishes collapsing a description after layout. The visible end of the third line (line index 2)
 * becomes the shared visibleLineEnd and is passed to setMoreLessView with the "more" string. The
 * "more" tag makes the next tap expand the text. It relies on getLayout being ready, which is why
 * it is posted.
 */
package app.obtavel;

import com.brinora.utils.CommonUtilities;
import com.nepalimatrimony.R;

public class ShowMoreRunnable implements Runnable{
    public final ToggleMoreLessListener listener;
    
    public ShowMoreRunnable(ToggleMoreLessListener listener){
        this.listener=listener;
    }
    
    @Override
    public void run() {
        listener.runnable.adapter.visibleLineEnd =
                listener.runnable.holder.descriptionText.getLayout().getLineVisibleEnd(2);
        CommonUtilities.getInstance().setMoreLessView(listener.runnable.adapter.context,
                listener.runnable.holder.descriptionText,
                listener.runnable.adapter.context.getString(R.string.more),
                listener.runnable.adapter.visibleLineEnd);
        listener.runnable.holder.descriptionText.setTag(listener.runnable.adapter.context.getString(R.string.more));
    }
}
