package app.support.text;

import android.content.Context;

import com.brinora.utils.CommonServiceCodes;

/** Builds the sentences that tell a member about a request for details ("You have requested to add her photo."). */
public final class StringOutline {
    private StringOutline() {
    }

    /** Ends {@code sentence} with the requested detail, as the server names it, and {@code end}. */
    public static String appendRequestDetail(CommonServiceCodes codes, Context context, String detail, StringBuilder sentence,
                                             String end) {
        return sentence.append(detail == null ? "" : detail.toLowerCase()).append(end).toString();
    }
}
