package com.bratevan.net

import android.content.Context

/**
 * Hands out the application context to code that has no context of its own.
 */
class ContextHolder(private val context: Context) {
    fun getContext(): Context = context
}
