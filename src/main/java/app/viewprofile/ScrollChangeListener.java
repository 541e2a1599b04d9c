package app.viewprofile;

import androidx.core.widget.NestedScrollView;

/** Notes on the profile page that the member has scrolled it. */
public class ScrollChangeListener implements NestedScrollView.OnScrollChangeListener {
    public final ViewProfileFragment fragment;

    public ScrollChangeListener(ViewProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollChange(NestedScrollView view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        fragment.isScrolled = scrollY > 0;
    }
}
