package com.brinora.generated.callback;

import androidx.databinding.adapters.TextViewBindingAdapter;

/** A binding's text-change listener: hands each change to the binding with the id of the view's source. */
public final class OnTextChanged implements TextViewBindingAdapter.OnTextChanged {
    private final Listener mListener;
    private final int mSourceId;

    public OnTextChanged(Listener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        mListener._internalCallbackOnTextChanged(mSourceId, s, start, before, count);
    }

    public interface Listener {
        void _internalCallbackOnTextChanged(int sourceId, CharSequence s, int start, int before, int count);
    }
}
