/*
 * Dagger component in the PerFeature scope, built from MainDependencies and MainModule, whose five
 * provision methods expose the dispatchers, global routing, Cicerone navigator holder and router,
 * and the AppStore.
 */
package com.bratevan.net.impl.di

import com.github.terrakok.cicerone.NavigatorHolder
import com.github.terrakok.cicerone.Router
import com.bratevan.net.api.domain.AppStore

import belrevia.core.routing.api.domain.GlobalRouting
import belrevia.core.utils.DispatchersProvider
import belrevia.core.utils.di.general.PerFeature

import dagger.Component

@PerFeature
@Component(dependencies = [MainDependencies::class], modules = [MainModule::class])
interface MainComponent {

    fun dispatchersProvider(): DispatchersProvider

    fun globalRouting(): GlobalRouting

    fun navigatorHolder(): NavigatorHolder

    fun appStore(): AppStore

    fun router(): Router
}
