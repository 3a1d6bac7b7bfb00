/*
 * Pulls the router, navigator holder, global routing and store from MainStoreComponent.get() and
 * sets them on an AppActivity. The AppBinder is built around the activity given to create.
 */
package com.bratevan.net.impl.presentation.di

import com.bratevan.net.impl.di.MainStoreComponent
import com.bratevan.net.impl.presentation.AppActivity
import com.bratevan.net.impl.presentation.AppBinder

/**
 * Fills AppActivity's injected fields from the main component.
 */
class MainUIInjector private constructor(private val activity: AppActivity) {

    /**
     * Sets fields on the argument, while the AppBinder gets the activity held since create.
     */
    fun inject(binder: AppActivity) {
        val component = MainStoreComponent.get()
        binder.router = component.router()
        binder.navigatorHolder = component.navigatorHolder()
        binder.globalRouting = component.globalRouting()
        binder.binder = AppBinder(activity, component.appStore(), component.dispatchersProvider())
    }

    companion object {
        /**
         * The constructor is private, so this is the only way to build an injector.
         */
        fun create(activity: AppActivity) = MainUIInjector(activity)
    }
}
