package app.binding;

import com.nepalimatrimony.R;

/** The ids of the views that screens look up in their included toolbar and in their dialogs. */
public final class DialogViewIds {
    public static final int toolbar = R.id.toolbar;
    public static final int toolbar_title = R.id.toolbar_title;
    public static final int tv_enable = R.id.tv_enable;
    public static final int tv_cancel = R.id.tv_cancel;

    private DialogViewIds() {
    }
}
