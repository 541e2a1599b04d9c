/*
 * Looks up the views of one SMS history page once, when the binding is built, so callers reach the
 * list, the counter, the error panel and the progress bar as final fields. A field is null when
 * the inflated layout has no view with that id.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.nepalimatrimony.R;

/** Binding of layout mvvm_sms_list: one page of the SMS history, its list, counter, error panel and progress. */
public class SmsBinding extends ClickBinding {
    public final RecyclerView smsRecyclerView;
    public final TextView countText;
    public final LinearLayout errorLayout;
    public final ProgressBar progressBar;

    /**
     * No clickable views are passed to ClickBinding here, unlike the ViewModelBinding subclasses,
     * which hand theirs on.
     */
    public SmsBinding(@Nullable Object bindingComponent, View root) {
        super(bindingComponent, root);
        smsRecyclerView = root.findViewById(R.id.smsRecyclerView);
        countText = root.findViewById(R.id.countText);
        errorLayout = root.findViewById(R.id.errorLayout);
        progressBar = root.findViewById(R.id.progressBar);
    }
}
