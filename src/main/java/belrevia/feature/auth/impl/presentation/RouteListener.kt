package belrevia.feature.auth.impl.presentation

import android.content.Intent
import android.net.Uri
import belrevia.feature.auth.impl.domain.business.LoginFeature
import io.reactivex.functions.Consumer

/**
 * The news that leave the auth screens: the member's default screen after the auth, the support
 * link, the Telegram sign-in page, and back from the welcome screen. The search, the app's first
 * screen for a member, comes up by itself once the app hears of the sign-in.
 */
class RouteListener(private val fragment: AuthFragment) : Consumer<LoginFeature.News> {
    override fun accept(news: LoginFeature.News) {
        when (news) {
            is LoginFeature.News.ChangeAppDefaultScreen -> when (news.screen) {
                LoginFeature.DefaultScreen.Messages -> fragment.globalRouting.openMessages()
                LoginFeature.DefaultScreen.Sympathies -> fragment.globalRouting.openSympathies()
                LoginFeature.DefaultScreen.Search -> Unit
            }
            is LoginFeature.News.OpenLink -> if (news.url.isNotEmpty()) {
                fragment.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(news.url)))
            }
            is LoginFeature.News.OpenTelegramLogin ->
                fragment.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(news.authUrl)))
            LoginFeature.News.NavigateBack -> fragment.navigateBack()
            else -> Unit
        }
    }
}
