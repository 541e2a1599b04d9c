/*
 * Callback for a click on an item, passing the item and view, both nullable.
 */
package app.parse

import android.view.View

interface OnViewClickListener {
    fun onItemClick(item: Any?, view: View?)
}
