package app.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;

import com.nepalimatrimony.R;

/** Binding of layout loadmore_new: the list footer that spins while the next page loads. */
public class LoadmoreNewBinding extends ClickBinding {
    public final ProgressBar loader;

    public LoadmoreNewBinding(@Nullable Object bindingComponent, View root) {
        super(bindingComponent, root);
        loader = root.findViewById(R.id.loader);
    }
}
