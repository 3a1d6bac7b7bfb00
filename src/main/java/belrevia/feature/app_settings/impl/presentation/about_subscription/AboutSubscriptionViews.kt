package belrevia.feature.app_settings.impl.presentation.about_subscription

import android.content.Context
import belrevia.feature.app_settings.impl.domain.about_subscription.AboutSubscriptionFeature
import com.badoo.binder.named
import com.badoo.binder.using
import com.badoo.mvicore.android.AndroidBindings
import gayfriendly.gay.dating.app.R
import io.reactivex.Observable
import io.reactivex.functions.Consumer

sealed class UIEvent {
    data object ClickNavigationButton : UIEvent()
    data object ClickGetSubscriptionButton : UIEvent()
}

/** statusText is null until the subscription is read; the way to the plans shows without one. */
data class ViewModel(val statusText: String? = null, val canGetSubscription: Boolean = false)

/** The feature's state as the screen shows it. */
class ViewModelTransformer(private val context: Context) : (AboutSubscriptionFeature.State) -> ViewModel {
    override fun invoke(state: AboutSubscriptionFeature.State): ViewModel = ViewModel(
        statusText = state.subscription?.let {
            context.getString(if (it.isActive) R.string.about_subscription_active else R.string.about_subscription_none)
        },
        canGetSubscription = state.subscription?.isActive == false,
    )
}

/** Hands the feature's news (a failed read) to the fragment. */
class NewsListener(private val fragment: AboutSubscriptionFragment) : Consumer<AboutSubscriptionFeature.News> {
    override fun accept(news: AboutSubscriptionFeature.News) = fragment.onNews(news)
}

/**
 * Joins AboutSubscriptionFragment and the feature for the fragment's life: states to view models,
 * UI events to wishes, news to the fragment.
 */
class BindingsFactory(
    private val view: AboutSubscriptionFragment,
    private val feature: AboutSubscriptionFeature,
    private val viewModelTransformer: ViewModelTransformer,
    private val newsListener: NewsListener,
) {
    inner class Bindings : AndroidBindings<AboutSubscriptionFragment>(view) {
        override fun setup(view: AboutSubscriptionFragment) {
            binder.bind((Observable.wrap(feature).distinctUntilChanged() to view).using(viewModelTransformer).named("AboutSubscriptionFragment.ViewModels"))
            binder.bind((view to feature).using(::toWish).named("AboutSubscriptionFragment.UIEvents"))
            binder.bind((feature.news to newsListener).named("AboutSubscriptionFragment.News"))
        }
    }

    private fun toWish(event: UIEvent): AboutSubscriptionFeature.Wish = when (event) {
        UIEvent.ClickNavigationButton -> AboutSubscriptionFeature.Wish.Close
        UIEvent.ClickGetSubscriptionButton -> AboutSubscriptionFeature.Wish.GetSubscription
    }

    /** setup runs while the factory is made, so making it (on injection) wires the fragment. */
    private val bindings: Bindings = Bindings().apply { setup(view) }
}
