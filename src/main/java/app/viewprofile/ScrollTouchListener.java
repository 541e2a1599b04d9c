package app.viewprofile;

import android.view.MotionEvent;
import android.view.View;

/** Stops the photo hint's fake drag of the pager as soon as the member touches the profile page. */
public class ScrollTouchListener implements View.OnTouchListener {
    public final ViewProfileFragment fragment;

    public ScrollTouchListener(ViewProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (fragment.viewPager != null && fragment.viewPager.isFakeDragging()) {
            fragment.viewPager.endFakeDrag();
        }
        return false;
    }
}
