/*
 * Turns a server error-code string into a localized message from string resources. Codes are
 * matched as exact strings.
 */
package app.parse

import android.content.Context
import com.nepalimatrimony.R

object ErrorMessages {
    fun getErrorMessage(errorCode: String, mContext: Context): String {

        // Several codes share one message: 503, 601 and 604 give error_invalid, and 603 and 607
        // give error_invalidpwd. "200" maps to a success text. Any unlisted code, empty included,
        // falls back to vp_commom_error_600.
        return when (errorCode) {
            "200" -> mContext.resources.getString(R.string.error_success)
            "503" -> mContext.resources.getString(R.string.error_invalid)
            "601" -> mContext.resources.getString(R.string.error_invalid)
            "603" -> mContext.resources.getString(R.string.error_invalidpwd)
            "604" -> mContext.resources.getString(R.string.error_invalid)
            "605" -> mContext.resources.getString(R.string.error_validemail)
            "606" -> mContext.resources.getString(R.string.error_invalidemail)
            "607" -> mContext.resources.getString(R.string.error_invalidpwd)
            "608" -> mContext.resources.getString(R.string.error_incorrect)
            "611" -> mContext.resources.getString(R.string.error_suspend)
            "612" -> mContext.resources.getString(R.string.error_invalidemailpwd)
            "613" -> mContext.resources.getString(R.string.error_nodailymatches)
            "614" -> mContext.resources.getString(R.string.error_notverify)
            else -> mContext.resources.getString(R.string.vp_commom_error_600)
        }
    }
}
