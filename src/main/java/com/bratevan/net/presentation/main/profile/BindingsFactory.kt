/*
 * Connects ProfileFragment and ProfileFeature through MVICore bindings. Feature states become view
 * models, view events become feature input through UIEventTransformer, and feature news goes to
 * NewsListener. Building a BindingsFactory runs setup right away, which installs all three
 * bindings.
 */
package com.bratevan.net.presentation.main.profile

import com.badoo.mvicore.android.AndroidBindings
import com.badoo.mvicore.binder.named
import com.badoo.mvicore.binder.using
import com.bratevan.net.features.main.profile.ProfileFeature
import io.reactivex.Observable

class BindingsFactory(private val view: ProfileFragment,
                      private val profileFeature: ProfileFeature,
                      private val viewModelTransformer: ViewModelTransformer,
                      private val newsListener: NewsListener) {

    inner class Bindings : AndroidBindings<ProfileFragment>(view) {
        override fun setup(view: ProfileFragment) {
            // distinctUntilChanged skips a state equal to the previous one, so the view model is
            // not produced again.
            binder.bind((Observable.wrap(profileFeature).distinctUntilChanged() to view.viewModelConsumer).using(viewModelTransformer).named("ProfileFragment.ViewModels"))
            binder.bind((view to profileFeature).using(UIEventTransformer()).named("ProfileFragment.UIEventTransformer"))
            binder.bind((profileFeature.news to newsListener).named("ProfileFragment.News"))
        }
    }

    /**
     * Setup runs here at construction, so the bindings exist as soon as the factory does.
     */
    private var bindings: Bindings = Bindings().apply { setup(view) }
}
