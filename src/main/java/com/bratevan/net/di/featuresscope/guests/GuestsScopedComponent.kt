/*
 * Creates the guests Dagger component from the AppComponent parent and a new GuestsModule, and
 * hands guestsDisposable() to the ScopedComponent base as its disposable list.
 */
package com.bratevan.net.di.featuresscope.guests

import com.bratevan.net.BrateVanApplication
import com.bratevan.net.di.appscope.component.AppComponent

import belrevia.core.utils.di.general.ScopedComponent

import io.reactivex.disposables.Disposable

/**
 * An internal object: a single shared instance, visible only within this Kotlin module, with no
 * constructor parameters.
 */
internal object GuestsScopedComponent : ScopedComponent<GuestsComponent>() {

    override fun createComponent(): GuestsComponent =
        DaggerGuestsComponent
            .builder()
            .appComponent(
                BrateVanApplication.getInstance().componentManager.getParentComponent(this) as AppComponent
            )
            .guestsModule(
                GuestsModule()
            )
            .build()

    override fun GuestsComponent.disposables(): Array<Disposable> =
        arrayOf(guestsDisposable())
}
