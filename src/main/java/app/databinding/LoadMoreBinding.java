package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;

import com.nepalimatrimony.R;

/** Binding of layout loadmore_new: the progress shown while the next page loads. */
public class LoadMoreBinding extends ClickBinding {
    public final View layoutLoadMore;

    public LoadMoreBinding(@Nullable Object bindingComponent, View root) {
        super(bindingComponent, root);
        layoutLoadMore = root.findViewById(R.id.layoutLoadMore);
    }
}
