package com.bratevan.net.di.appscope.component

import belrevia.core.utils.domain.PrivateApplicationSettingsRepository
import belrevia.feature.inapp_billing.api.InAppBillingFeatureApi
import belrevia.feature.new_events_counter.api.NewEventsCounterFeatureApi
import android.content.Context
import belrevia.core.network.api.CoreNetworkApi
import belrevia.core.utils.SchedulersProvider
import belrevia.feature.app_events.api.domain.GlobalNewsDataSource
import belrevia.feature.gifts.impl.di.GiftsFeatureModule
import com.bratevan.module_injector.BaseDependencies
import com.bratevan.net.ContextHolder
import com.bratevan.net.business.innernotifications.InnerNotificationsInteractor
import com.bratevan.net.di.innernotification.InnerNotificationsModule
import com.bratevan.net.di.innernotification.retrofit.LongPollingRetrofitModule
import com.bratevan.net.di.appscope.module.AndroidModule
import com.bratevan.net.di.appscope.module.AnalyticsModule
import com.bratevan.net.di.appscope.module.EventsLoggerModule
import com.bratevan.net.di.appscope.module.AuthComponent
import com.bratevan.net.di.appscope.module.DeviceAccountsModule
import com.bratevan.net.di.appscope.module.DeviceInfoModule
import com.bratevan.net.di.appscope.module.MainAppModule
import com.bratevan.net.di.appscope.module.MyPhotoFeatureModule
import com.bratevan.net.di.appscope.module.UploadMediaModule
import com.bratevan.net.di.appscope.worker.BelreviaWorkerFactory
import com.bratevan.net.impl.di.MainDependencies
import com.github.terrakok.cicerone.Router
import dagger.BindsInstance
import dagger.Component
import javax.inject.Singleton

/**
 * The app graph: the Android-side objects, the network core, and the feature bridges that the
 * start path reaches (main, auth, device accounts, and the profile's, gifts' and analytics' dependencies).
 */
@Singleton
@Component(
    modules = [
        AndroidModule::class,
        MainAppModule::class,
        AuthComponent::class,
        DeviceAccountsModule::class,
        DeviceInfoModule::class,
        GiftsFeatureModule::class,
        InnerNotificationsModule::class,
        LongPollingRetrofitModule::class,
        MyPhotoFeatureModule::class,
        UploadMediaModule::class,
        AnalyticsModule::class,
        EventsLoggerModule::class,
    ]
)
interface AppComponent {
    fun mainDependencies(): MainDependencies

    fun coreNetworkApi(): CoreNetworkApi

    fun router(): Router

    fun globalNewsDataSource(): GlobalNewsDataSource

    fun contextHolder(): ContextHolder

    /** The io and main-thread schedulers of the Rx screens (settings, about app). */
    fun schedulersProvider(): SchedulersProvider

    /** The long poll of the signed-in member's events, one for the app. */
    fun innerNotificationsInteractor(): InnerNotificationsInteractor

    /** The app's WorkManager factory (the widgets' update workers), one for the app. */
    fun belreviaWorkerFactory(): BelreviaWorkerFactory

    /** The legacy screens' field injector. */
    fun getFeatureComponent(): FeatureComponent
    /** In-app billing's API (coin privileges) and the new-events counter's, for the legacy modules (bold member). */
    fun inAppBillingFeatureApi(): InAppBillingFeatureApi

    fun newEventsCounterFeatureApi(): NewEventsCounterFeatureApi

    fun privateApplicationSettingsRepository(): PrivateApplicationSettingsRepository

    /** The features' dependencies by their interface, for the Application's HasComponentDependencies. */
    fun componentDependencies(): Map<Class<*>, @JvmSuppressWildcards BaseDependencies>

    @Component.Builder
    interface Builder {
        @BindsInstance
        fun context(context: Context): Builder

        fun build(): AppComponent
    }
}
