/*
 * Holds whether a paid subscription runs and routes the screen's two buttons. The bootstrapper
 * sends Load when the feature is created. Load reads the repository on the io scheduler and
 * delivers the result on the main thread. A successful read fills State.subscription. A failure
 * leaves the state unchanged and is published as News.Failed for the screen to show.
 */
package belrevia.feature.app_settings.impl.domain.about_subscription

import belrevia.feature.app_settings.api.domain.about_subscription.AboutSubscriptionGlobalRouting
import com.badoo.mvicore.feature.ActorReducerFeature
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * About the member's subscription: whether one runs, as the server told it with the profile; the
 * way to the subscription's plans, and back.
 */
class AboutSubscriptionFeature(
    repository: AboutSubscriptionRepository,
    routing: AboutSubscriptionGlobalRouting,
) : ActorReducerFeature<AboutSubscriptionFeature.Wish, AboutSubscriptionFeature.Effect, AboutSubscriptionFeature.State, AboutSubscriptionFeature.News>(
    initialState = State(),
    bootstrapper = { Observable.just(Wish.Load) },
    actor = { _, wish ->
        when (wish) {
            // An error without a message gives Failed(null). The subscription then stays null, so
            // the screen shows neither the status nor the button.
            Wish.Load -> repository.getSubscription().toObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map<Effect> { Effect.Loaded(it) }
                .onErrorReturn { Effect.Failed(it.message) }
            // Emits no effect: the empty stream completes at once and the routing is called.
            // GetSubscription below works the same way.
            Wish.Close -> Observable.empty<Effect>().doOnComplete { routing.navigateBack() }
            Wish.GetSubscription -> Observable.empty<Effect>().doOnComplete { routing.openAbonement() }
        }
    },
    reducer = { state, effect ->
        when (effect) {
            is Effect.Loaded -> state.copy(subscription = effect.subscription)
            is Effect.Failed -> state
        }
    },
    newsPublisher = { _, effect, _ -> (effect as? Effect.Failed)?.let { News.Failed(it.message) } },
) {
    /** subscription is null until it is read. */
    data class State(val subscription: AboutSubscription? = null)

    sealed class Wish {
        data object Load : Wish()
        data object Close : Wish()
        data object GetSubscription : Wish()
    }

    // Failed leaves the state unchanged; newsPublisher uses it to pass the message on as News.
    sealed class Effect {
        data class Loaded(val subscription: AboutSubscription) : Effect()
        data class Failed(val message: String?) : Effect()
    }

    sealed class News {
        data class Failed(val message: String?) : News()
    }
}
