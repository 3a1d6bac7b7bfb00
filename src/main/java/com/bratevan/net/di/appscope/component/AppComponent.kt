package com.bratevan.net.di.appscope.component

import android.content.Context
import belrevia.core.network.api.CoreNetworkApi
import com.bratevan.net.di.appscope.module.AndroidModule
import com.bratevan.net.di.appscope.module.AuthComponent
import com.bratevan.net.di.appscope.module.DeviceAccountsModule
import com.bratevan.net.di.appscope.module.MainAppModule
import com.bratevan.net.impl.di.MainDependencies
import com.github.terrakok.cicerone.Router
import dagger.BindsInstance
import dagger.Component
import javax.inject.Singleton

/**
 * The app graph: the Android-side objects, the network core, and the feature bridges that the
 * start path reaches (main, auth, device accounts).
 */
@Singleton
@Component(
    modules = [
        AndroidModule::class,
        MainAppModule::class,
        AuthComponent::class,
        DeviceAccountsModule::class,
    ]
)
interface AppComponent {
    fun mainDependencies(): MainDependencies

    fun coreNetworkApi(): CoreNetworkApi

    fun router(): Router

    @Component.Builder
    interface Builder {
        @BindsInstance
        fun context(context: Context): Builder

        fun build(): AppComponent
    }
}
