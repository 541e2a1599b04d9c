/*
 * Wraps ResourcesCompat.getFont so callers load a res/font Typeface by resource id with a context.
 */
package app.common.ui.fonts;

import android.content.Context;
import android.graphics.Typeface;

import androidx.core.content.res.ResourcesCompat;

/** The app's fonts, from res/font. */
public final class FontHelper {
    private FontHelper() {
    }

    public static Typeface getFont(Context context, int fontRes) {
        return ResourcesCompat.getFont(context, fontRes);
    }
}
