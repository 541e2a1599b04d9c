package app.binding;

import com.nepalimatrimony.R;

/** The ids of the views of the shared error and dialog panels, as the screens that include them look them up. */
public final class DialogViewIds {
    public static final int connection_timeout = R.id.connection_timeout;
    public static final int connection_timeout_layout = R.id.connection_timeout_layout;

    private DialogViewIds() {
    }
}
