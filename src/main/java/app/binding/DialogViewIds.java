package app.binding;

import com.nepalimatrimony.R;

/** The ids of the views of the shared error and dialog panels, as the screens that include them look them up. */
public final class DialogViewIds {
    public static final int connection_timeout = R.id.connection_timeout;
    public static final int connection_timeout_layout = R.id.connection_timeout_layout;
    public static final int connection_timeout_id = R.id.connection_timeout_id;
    public static final int toolbar = R.id.toolbar;
    public static final int toolbar_title = R.id.toolbar_title;
    public static final int tv_enable = R.id.tv_enable;
    public static final int tv_cancel = R.id.tv_cancel;
    public static final int tv_header = R.id.tv_header;
    public static final int tv_sub_header = R.id.tv_sub_header;

    private DialogViewIds() {
    }
}
