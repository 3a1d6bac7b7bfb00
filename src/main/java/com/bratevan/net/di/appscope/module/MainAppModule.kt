/*
 * Assembles, for Dagger, the MainDependencies object the main feature reads its collaborators
 * from, and exposes that same object as BaseDependencies. Its properties come from three sources:
 * parameters captured when the provider runs, which every read returns unchanged; feature API
 * objects, asked again on each read; and Koin's global container, looked up on each read. The
 * Koin-backed getters need Koin started before they are first read, or GlobalContext.get() throws.
 * Whether repeated reads return one instance depends on how Koin defines each type.
 */
package com.bratevan.net.di.appscope.module

import android.content.Context
import com.github.terrakok.cicerone.NavigatorHolder
import com.github.terrakok.cicerone.Router
import com.bratevan.module_injector.BaseDependencies
import com.bratevan.net.data.permissions.PermissionsDataStore
import com.bratevan.net.data.pushnotifications.PushNotificationChannelsDataStore
import com.bratevan.net.impl.di.MainDependencies
import belrevia.core.app_preferences.api.domain.PersistentAppPreferencesDataSource
import belrevia.core.app_preferences.api.domain.UserAppPreferencesDataSource
import belrevia.core.network.api.member.MemberApiService
import belrevia.core.routing.api.domain.GlobalRouting
import belrevia.core.utils.DispatchersProvider
import belrevia.feature.advertising.api.domain.AdvertisingRepository
import belrevia.feature.advertising.api.domain.PromoRouter
import belrevia.feature.app_events.api.domain.GlobalNewsDataSource
import belrevia.feature.auth.api.AuthFeatureApi
import belrevia.feature.auth.impl.domain.AuthDataSource
import belrevia.feature.device_info.api.domain.DeviceInfoFeatureApi
import belrevia.feature.device_info.api.domain.DeviceInfoRepository
import belrevia.feature.inapp_update.api.InAppUpdateRepository
import belrevia.feature.my_profile_api.domain.MyProfileDataSource
import belrevia.feature.new_events_counter.api.domain.NewEventsCounterDataStore
import belrevia.feature.popups.api.domain.PopupStarter
import belrevia.feature.search_criteria.api.SearchFilterDataSource
import dagger.Module
import dagger.Provides
import org.koin.core.context.GlobalContext

@Module
class MainAppModule {
    /**
     * Dagger supplies each parameter from its graph. The method only wraps them in an anonymous
     * object and does no other work.
     */
    @Provides
    fun provideMainDependencies(
        context: Context,
        inAppUpdateRepository: InAppUpdateRepository,
        authFeatureApi: AuthFeatureApi,
        advertisingRepository: AdvertisingRepository,
        deviceInfoFeatureApi: DeviceInfoFeatureApi,
        pushNotificationChannelsDataStore: PushNotificationChannelsDataStore,
        permissionsDataStore: PermissionsDataStore,
        dispatchersProvider: DispatchersProvider,
        router: Router,
        promoRouter: PromoRouter,
        globalRouting: GlobalRouting,
        navigatorHolder: NavigatorHolder,
        memberApiService: MemberApiService
    ): MainDependencies {

        // Every member is a getter rather than a stored value, so nothing here is resolved until a
        // feature reads it. A Koin type missing from the container fails at that read, not at
        // injection.
        return object : MainDependencies {

            override val inAppUpdateRepository: InAppUpdateRepository
                get() = inAppUpdateRepository

            /**
             * Calls authDataSource() on every read, so the auth feature API decides whether
             * callers share one instance.
             */
            override val authDataSource: AuthDataSource
                get() = authFeatureApi.authDataSource()

            /**
             * Like authDataSource, this asks the device info feature API afresh on each read.
             */
            override val deviceInfoRepository: DeviceInfoRepository
                get() = deviceInfoFeatureApi.deviceInfoRepository()

            override val pushNotificationChannelsDataStore: PushNotificationChannelsDataStore
                get() = pushNotificationChannelsDataStore

            /**
             * Resolved through Koin instead of Dagger, because the data store is not one of the
             * provider's parameters. It must therefore be registered in the Koin container.
             */
            override val newEventsCounterDataStore: NewEventsCounterDataStore
                get() = GlobalContext.get().get<NewEventsCounterDataStore>()

            override val advertisingRepository: AdvertisingRepository
                get() = advertisingRepository

            override val navigatorHolder: NavigatorHolder
                get() = navigatorHolder

            override val myProfileDataSource: MyProfileDataSource
                get() = GlobalContext.get().get<MyProfileDataSource>()

            override val dispatchersProvider: DispatchersProvider
                get() = dispatchersProvider

            override val permissionsDataStore: PermissionsDataStore
                get() = permissionsDataStore

            override val router: Router
                get() = router

            override val promoRouter: PromoRouter
                get() = promoRouter

            override val globalRouting: GlobalRouting
                get() = globalRouting

            override val popupStarter: PopupStarter
                get() = GlobalContext.get().get<PopupStarter>()

            override val userAppPreferencesDataSource: UserAppPreferencesDataSource
                get() = GlobalContext.get().get<UserAppPreferencesDataSource>()

            override val globalNewsDataSource: GlobalNewsDataSource
                get() = GlobalContext.get().get<GlobalNewsDataSource>()

            override val searchFilterDataSource: SearchFilterDataSource
                get() = GlobalContext.get().get<SearchFilterDataSource>()

            override val persistentAppPreferencesDataSource: PersistentAppPreferencesDataSource
                get() = GlobalContext.get().get<PersistentAppPreferencesDataSource>()

            override val memberApiService: MemberApiService
                get() = memberApiService
        }
    }

    /**
     * Returns the same object upcast, so consumers typed on BaseDependencies see the main
     * dependencies built above.
     */
    @Provides
    fun asBaseDependencies(mainDependencies: MainDependencies): BaseDependencies {
        return mainDependencies
    }
}
