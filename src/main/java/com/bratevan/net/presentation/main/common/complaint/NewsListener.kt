package com.bratevan.net.presentation.main.common.complaint

import com.bratevan.net.features.main.complaint.UserComplaintFeature
import io.reactivex.functions.Consumer

/**
 * Hands the feature's news (a refused complaint) to the fragment's content, which shows it.
 */
class NewsListener(private val fragment: UserComplaintFragment) : Consumer<UserComplaintFeature.News> {
    override fun accept(news: UserComplaintFeature.News) = fragment.onNews(news)
}
