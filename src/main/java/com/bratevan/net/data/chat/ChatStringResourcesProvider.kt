package com.bratevan.net.data.chat

/**
 * The chat's day labels, as string resource ids.
 */
interface ChatStringResourcesProvider {
    fun getTodayStringResId(): Int

    fun getYesterdayStringResId(): Int
}
