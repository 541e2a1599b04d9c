/*
 * Toggles a long description on tap using the text view's tag. "less" collapses it to three lines,
 * "more" expands it to at most fifty, and any other tag, null included, does nothing. Both ways
 * reset the text from parts[1] and post the matching runnable, which sets the new marker and tag
 * after layout.
 */
package app.obtavel;

import android.view.View;

import com.brinora.utils.CommonUtilities;
import com.nepalimatrimony.R;

public class ToggleMoreLessListener implements View.OnClickListener {
    public final ExpandableTextRunnable runnable;
    
    public ToggleMoreLessListener(ExpandableTextRunnable runnable) {
        this.runnable = runnable;
    }
    
    @Override
    public void onClick(View v) {
        // The tag is compared with the localized strings, so it must equal the values
        // ExpandableTextRunnable and the two runnables store.
        if (runnable.holder.descriptionText.getTag() != null &&
                runnable.holder.descriptionText.getTag().equals(
                        runnable.adapter.context.getString(R.string.less))) {
            runnable.holder.descriptionText.invalidate();
            runnable.holder.descriptionText.setMaxLines(3);
            runnable.holder.descriptionText.setText(CommonUtilities.getInstance()
                    .setFromHtml(runnable.parts[1] == null ? "" :
                            runnable.parts[1]));
            
            runnable.holder.descriptionText.post(new ShowMoreRunnable(this));
        } else if (runnable.holder.descriptionText.getTag() != null &&
                runnable.holder.descriptionText.getTag().equals(
                        runnable.adapter.context.getString(R.string.more))) {
            runnable.holder.descriptionText.invalidate();
            runnable.holder.descriptionText.setMaxLines(50);
            runnable.holder.descriptionText.setText(CommonUtilities.getInstance()
                    .setFromHtml(runnable.parts[1] == null ? "" :
                            runnable.parts[1]));
            
            runnable.holder.descriptionText.post(new ShowLessRunnable(this));
        }
    }
}
