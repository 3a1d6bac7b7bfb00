/*
 * Stand-in for the AppsFlyer SDK (com.appsflyer.AppsFlyerLib, an analytics service): the members the
 * app calls. Own code: an event goes to the Android log (tag "AppsFlyer"), nothing is sent.
 */
package com.appsflyer

import android.content.Context
import android.util.Log

class AppsFlyerLib private constructor() {

    fun logEvent(context: Context, eventName: String, eventValues: Map<String, Any>?) {
        Log.i("AppsFlyer", "$eventName ${eventValues.orEmpty().toSortedMap()}")
    }

    companion object {
        private val instance = AppsFlyerLib()

        @JvmStatic
        fun getInstance(): AppsFlyerLib = instance
    }
}
