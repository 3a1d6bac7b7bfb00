package com.bratevan.net.presentation.main.guests

import com.badoo.binder.named
import com.badoo.binder.using
import com.badoo.mvicore.android.AndroidBindings
import com.bratevan.net.features.main.guests.GuestsFeature
import io.reactivex.Observable

/**
 * Joins GuestsFragment and GuestsFeature for the fragment's life: states to view models, UI
 * events to wishes, news to the fragment.
 */
class BindingsFactory(
    private val view: GuestsFragment,
    private val feature: GuestsFeature,
    private val viewModelTransformer: ViewModelTransformer,
    private val newsListener: NewsListener,
) {

    inner class Bindings : AndroidBindings<GuestsFragment>(view) {
        override fun setup(view: GuestsFragment) {
            binder.bind((Observable.wrap(feature).distinctUntilChanged() to view).using(viewModelTransformer).named("GuestsFragment.ViewModels"))
            binder.bind((view to feature).using(::toWish).named("GuestsFragment.UIEvents"))
            binder.bind((feature.news to newsListener).named("GuestsFragment.News"))
        }
    }

    private fun toWish(event: UIEvent): GuestsFeature.Wish? = when (event) {
        UIEvent.Refresh -> GuestsFeature.Wish.Refresh
        is UIEvent.ClickGuest -> feature.state.guests.firstOrNull { it.id == event.id }?.let { GuestsFeature.Wish.ShowProfile(it) }
    }

    /** setup runs while the factory is made, so making it (on injection) wires the fragment. */
    private val bindings: Bindings = Bindings().apply { setup(view) }
}
