/*
 * Receives News events from an Rx stream and passes only PreloadRewardedVideo, with its block id,
 * to the owning ChatFragment; all other events are ignored.
 */
package com.bratevan.net.presentation.main.chat

import androidx.compose.runtime.internal.StabilityInferred
import com.bratevan.net.features.main.chat.attached.News
import io.reactivex.functions.Consumer

@StabilityInferred(parameters = 0)
internal class PersistentNewsListener(private val fragment: ChatFragment) : Consumer<News> {
    override fun accept(t: News) {
        when (t) {
            is News.PreloadRewardedVideo -> {
                fragment.preloadRewardedVideo(t.blockId)
            }
            else -> Unit
        }
    }

}
