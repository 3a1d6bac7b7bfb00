/*
 * Stand-in for Firebase Analytics (com.google.firebase.analytics.FirebaseAnalytics, an analytics
 * service): the members the app calls. Own code: an event goes to the Android log (tag
 * "FirebaseAnalytics"), nothing is sent.
 */
package com.google.firebase.analytics

import android.content.Context
import android.os.Bundle
import android.util.Log

class FirebaseAnalytics private constructor() {

    fun logEvent(name: String, params: Bundle?) {
        Log.i("FirebaseAnalytics", "$name ${params?.keySet()?.sorted()?.associateWith { params.get(it) }.orEmpty()}")
    }

    companion object {
        private val instance = FirebaseAnalytics()

        @JvmStatic
        fun getInstance(context: Context): FirebaseAnalytics = instance
    }
}
