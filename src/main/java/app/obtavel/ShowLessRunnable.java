/*
 * Finishes expanding a description after layout. It stores the full text length in the adapter's
 * shared visibleLineEnd and passes it to setMoreLessView with the "less" string. It then tags the
 * text "less", so ToggleMoreLessListener collapses it on the next tap.
 */
package app.obtavel;

import com.brinora.utils.CommonUtilities;
import com.nepalimatrimony.R;

public class ShowLessRunnable implements Runnable{
    public final ToggleMoreLessListener listener;
    
    public ShowLessRunnable(ToggleMoreLessListener listener){
        this.listener=listener;
    }
    @Override
    public void run() {
        
        listener.runnable.adapter.visibleLineEnd = listener.runnable.holder.descriptionText.length();
        CommonUtilities.getInstance().setMoreLessView(listener.runnable.adapter.context,
                listener.runnable.holder.descriptionText, listener.runnable.adapter.context.getString(R.string.less),
                listener.runnable.adapter.visibleLineEnd);
        listener.runnable.holder.descriptionText.setTag(listener.runnable.adapter.context.getString(R.string.less));
        
    }
}
