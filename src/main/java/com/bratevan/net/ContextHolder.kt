package com.bratevan.net

import android.content.Context

/**
 * Hands out the application context to code that has no context of its own.
 */
class ContextHolder(private val context: Context) {
    fun getContext(): Context = context

    /**
     * The string resource resId in the context's current language.
     */
    fun getString(resId: Int): String = context.getString(resId)

    /** The string resource resId formatted with args. */
    fun getFormattedString(resId: Int, vararg args: Any?): String = context.getString(resId, *args)
}
