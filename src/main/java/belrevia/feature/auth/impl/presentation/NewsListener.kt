package belrevia.feature.auth.impl.presentation

import belrevia.feature.auth.impl.domain.business.LoginFeature
import io.reactivex.functions.Consumer

/**
 * Hands LoginFeature's news to the fragment's content, which shows the warnings and alerts.
 */
class NewsListener(private val fragment: AuthFragment) : Consumer<LoginFeature.News> {
    override fun accept(news: LoginFeature.News) = fragment.onNews(news)
}
