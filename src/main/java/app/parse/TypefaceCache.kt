/*
 * Loads typefaces from app assets by name and keeps each in a process-wide table, so later
 * requests for the same name return the same instance.
 */
package app.parse

import android.content.Context
import android.graphics.Typeface
import java.util.Hashtable

object TypefaceCache {
    private val cache = Hashtable<String, Typeface>()

    fun loadTypeface(cxt: Context, name: String): Typeface {
        // The whole check-and-load runs under the table's lock, so concurrent first requests for
        // one name create it only once.
        synchronized(cache) {
            if (!cache.containsKey(name)) {
                try {
                    val t = Typeface.createFromAsset(
                        cxt.assets,
                        name
                    )

                    cache[name] = t
                } catch (e: Exception) {
                    e.printStackTrace()
                    throw e
                }
            }
            return cache[name]!!
        }
    }
}
