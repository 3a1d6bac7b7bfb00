package belrevia.feature.auth.impl.presentation

import belrevia.feature.auth.impl.domain.business.LoginFeature
import com.badoo.binder.named
import com.badoo.binder.using
import com.badoo.mvicore.android.AndroidBindings
import io.reactivex.Observable

/**
 * Joins AuthFragment and LoginFeature for the fragment's life: states to view models, UI events
 * to wishes, news to the content and to the routing.
 */
class BindingsFactory(
    private val view: AuthFragment,
    private val loginFeature: LoginFeature,
    private val viewModelTransformer: ViewModelTransformer,
    private val newsListener: NewsListener,
    private val routeListener: RouteListener,
) {

    inner class Bindings : AndroidBindings<AuthFragment>(view) {
        override fun setup(view: AuthFragment) {
            // An unchanged state is not transformed and rendered again.
            binder.bind((Observable.wrap(loginFeature).distinctUntilChanged() to view).using(viewModelTransformer).named("AuthFragment.ViewModels"))
            binder.bind((view to loginFeature).using(UIEventTransformer()).named("AuthFragment.UIEvents"))
            binder.bind((loginFeature.news to newsListener).named("AuthFragment.News"))
            binder.bind((loginFeature.news to routeListener).named("AuthFragment.Routes"))
        }
    }

    /**
     * setup runs while the factory is made, so making it (on injection) wires the fragment.
     */
    private val bindings: Bindings = Bindings().apply { setup(view) }
}
