package com.bratevan.net.data.application

import android.content.Context

/**
 * Values the app keeps across sessions: the keyboard's height and when the chat was last open.
 */
class PersistentApplicationDataStore(context: Context) {
    private val prefs = context.getSharedPreferences("persistent_application", Context.MODE_PRIVATE)

    fun saveHeight(height: Int) = prefs.edit().putInt("height", height).apply()

    fun getHeight(): Int = prefs.getInt("height", 0)

    fun saveLastOpenTime(time: Long) = prefs.edit().putLong("last_open_time", time).apply()

    fun getLastOpenTime(): Long = prefs.getLong("last_open_time", 0)
}
