package com.brinora.helpers;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.slidingpanelayout.widget.SlidingPaneLayout;

import app.binding.listeners.RefineListener;

/**
 * The search screen's pane (AndroidX SlidingPaneLayout): the search options lie under it and slide out
 * when it opens. It keeps the results list's last scroll position for the search screen.
 */
public class SlidingUpPaneLayout extends SlidingPaneLayout {
    public RefineListener paneListener;
    public View slideableView;
    public int scrollPosition;
    public boolean scrollChanged;
    public String source = "";

    public SlidingUpPaneLayout(Context context) {
        super(context);
    }

    public SlidingUpPaneLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Takes the last child as the sliding view, and tells the listener when the pane closes over the options. */
    public void init(Activity activity, String source) {
        this.source = source;
        slideableView = getChildAt(getChildCount() - 1);
        setPanelSlideListener(new SimplePanelSlideListener() {
            @Override
            public void onPanelClosed(View panel) {
                if (paneListener != null) {
                    paneListener.onResultsScrollReset();
                }
            }
        });
    }

    public boolean isPaneOpen() {
        return isOpen();
    }

    /** 0 closes the pane, any other offset opens it. */
    public void slideTo(int offset) {
        if (offset == 0) {
            closePane();
        } else {
            openPane();
        }
    }
}
