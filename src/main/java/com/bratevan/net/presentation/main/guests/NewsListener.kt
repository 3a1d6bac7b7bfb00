package com.bratevan.net.presentation.main.guests

import com.bratevan.net.features.main.guests.GuestsFeature
import io.reactivex.functions.Consumer

/**
 * Hands the feature's news (a guest chosen, a failed load) to the fragment.
 */
class NewsListener(private val fragment: GuestsFragment) : Consumer<GuestsFeature.News> {
    override fun accept(news: GuestsFeature.News) = fragment.onNews(news)
}
