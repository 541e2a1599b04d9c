package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;

import com.nepalimatrimony.R;

/**
 * Binding of layout loadmore_new as the privacy list names it: the footer layout itself. The SMS list
 * names the same layout's binding LoadmoreNewBinding (its spinner), so this one is that one too.
 */
public class LoadMoreBinding extends LoadmoreNewBinding {
    public final View layoutLoadMore;

    public LoadMoreBinding(@Nullable Object bindingComponent, View root) {
        super(bindingComponent, root);
        layoutLoadMore = root.findViewById(R.id.layoutLoadMore);
    }
}
