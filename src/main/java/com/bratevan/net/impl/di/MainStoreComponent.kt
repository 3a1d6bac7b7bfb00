package com.bratevan.net.impl.di

import belrevia.core.utils.di.general.AppActivityStoreHolder
import com.bratevan.net.BrateVanApplication

/**
 * Keeps the main component, and with it the AppStore, across activity recreation; reset() drops it
 * when AppActivity really finishes.
 */
object MainStoreComponent {
    private var component: MainComponent? = null

    fun get(): MainComponent = component ?: DaggerMainComponent.builder()
        .mainDependencies(BrateVanApplication.getAppComponent().mainDependencies())
        .build()
        .also { component = it }

    fun reset() {
        component = null
        AppActivityStoreHolder.clear()
    }
}
