/*
 * Wraps any throwable as an IOException that keeps it as cause, appends its message in brackets
 * and copies its stack trace.
 */
package app.parse

import java.io.IOException

object IoExceptions {

    fun wrapException(message: String, e: Throwable): IOException {
        val wrapped = IOException("$message [${e.message}]", e)
        wrapped.stackTrace = e.stackTrace
        return wrapped
    }
}
