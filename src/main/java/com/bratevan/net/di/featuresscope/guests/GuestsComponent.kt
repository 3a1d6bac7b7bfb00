package com.bratevan.net.di.featuresscope.guests

import belrevia.core.routing.api.domain.GlobalRouting
import belrevia.feature.advertising.api.domain.PromoRouter
import belrevia.feature.popups.api.domain.PopupStarter
import com.bratevan.net.di.appscope.component.AppComponent
import com.bratevan.net.features.main.guests.GuestsFeature
import dagger.Component
import io.reactivex.disposables.Disposable

/**
 * The guests list's scope over the app graph: one feature for as long as the scope lives, and what
 * the screen takes from the app (the popup starter, the routing, the promo router).
 */
@Component(modules = [GuestsModule::class], dependencies = [AppComponent::class])
interface GuestsComponent {
    fun provideGuestsFeature(): GuestsFeature

    fun providePopupStarter(): PopupStarter

    fun provideAppRouting(): GlobalRouting

    fun providePromoRouter(): PromoRouter

    /** The feature, disposed when the scope is released. */
    fun guestsDisposable(): Disposable
}
