package app.main.binding.callback;

import android.view.View;

/** A binding's click listener: hands each click to the binding with the id of the view's source. */
public final class ClickHandler implements View.OnClickListener {
    private final ClickCallback listener;
    private final int sourceId;

    public ClickHandler(ClickCallback listener, int sourceId) {
        this.listener = listener;
        this.sourceId = sourceId;
    }

    @Override
    public void onClick(View view) {
        listener._internalCallbackOnClick(sourceId, view);
    }

    public interface ClickCallback {
        void _internalCallbackOnClick(int sourceId, View view);
    }
}
