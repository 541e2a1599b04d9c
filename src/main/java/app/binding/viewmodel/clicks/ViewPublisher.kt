package app.binding.viewmodel.clicks

import android.view.View
import java.util.Observable

// Forwards clicked views from the bound layout to its observers
class ViewPublisher : Observable() {

    /**
     * Publishes the clicked view reference to the observer
     * @param view is the clicked view reference
     */
    fun publishView(view: View) {
        // java.util.Observable ignores notifyObservers unless setChanged was called first, and
        // clears the flag after each notification.
        setChanged()
        notifyObservers(view)
    }
}
