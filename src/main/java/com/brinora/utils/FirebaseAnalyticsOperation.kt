package com.brinora.utils

import android.app.Activity
import android.util.Log

/** Screen and event tracking, recorded in the device log; nothing is sent over the network. */
class FirebaseAnalyticsOperation {
    companion object {
        private const val TAG = "FirebaseAnalytics"
        private val instance = FirebaseAnalyticsOperation()

        fun getFireBaseInstance(): FirebaseAnalyticsOperation = instance
    }

    fun sendScreenData(activity: Activity, screenName: String) {
        Log.i(TAG, "screen $screenName in ${activity.javaClass.simpleName}")
    }

    fun sendAnalyticsEvent(category: String, action: String, label: String) {
        Log.i(TAG, "event $category / $action / $label")
    }
}
