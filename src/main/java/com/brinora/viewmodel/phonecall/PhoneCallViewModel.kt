package com.brinora.viewmodel.phonecall

import android.view.View
import androidx.databinding.ObservableField
import androidx.lifecycle.LifecycleObserver
import java.util.Observable

/** The call popup's texts (content, primary and secondary number) and its buttons: observers get the clicked view. */
class PhoneCallViewModel : Observable(), LifecycleObserver {
    val numberParentDialog = ObservableField<String>()
    val numberPriaryDialog = ObservableField<String>()
    val numberContentDialog = ObservableField<String>()

    fun onClick(view: View) {
        setChanged()
        notifyObservers(view)
    }
}
