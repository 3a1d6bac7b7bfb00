/*
 * Declares what the main feature takes from outside its own graph. Because MainComponent names
 * this interface in its dependencies, Dagger treats each property as a provision that
 * MainComponent and MainModule can inject without constructing it. MainComponent passes four of
 * them straight back out: globalRouting, router, dispatchersProvider and navigatorHolder. AppStore
 * is not listed here, so its binding has to come from elsewhere in the component's graph.
 */
package com.bratevan.net.impl.di

import com.github.terrakok.cicerone.NavigatorHolder
import com.github.terrakok.cicerone.Router
import com.bratevan.module_injector.BaseDependencies
import com.bratevan.net.data.permissions.PermissionsDataStore
import com.bratevan.net.data.pushnotifications.PushNotificationChannelsDataStore

import belrevia.core.app_preferences.api.domain.PersistentAppPreferencesDataSource
import belrevia.core.app_preferences.api.domain.UserAppPreferencesDataSource
import belrevia.core.network.api.member.MemberApiService
import belrevia.core.routing.api.domain.GlobalRouting
import belrevia.core.utils.DispatchersProvider
import belrevia.feature.advertising.api.domain.AdvertisingRepository
import belrevia.feature.advertising.api.domain.PromoRouter
import belrevia.feature.app_events.api.domain.GlobalNewsDataSource
import belrevia.feature.auth.impl.domain.AuthDataSource
import belrevia.feature.device_info.api.domain.DeviceInfoRepository
import belrevia.feature.inapp_update.api.InAppUpdateRepository
import belrevia.feature.my_profile_api.domain.MyProfileDataSource
import belrevia.feature.new_events_counter.api.domain.NewEventsCounterDataStore
import belrevia.feature.popups.api.domain.PopupStarter
import belrevia.feature.search_criteria.api.SearchFilterDataSource

/**
 * Extending BaseDependencies lets one implementing object also be passed anywhere that base type
 * is expected.
 */
interface MainDependencies: BaseDependencies {
    val globalRouting: GlobalRouting
    val persistentAppPreferencesDataSource: PersistentAppPreferencesDataSource
    val globalNewsDataSource: GlobalNewsDataSource
    val router: Router
    val dispatchersProvider: DispatchersProvider
    val inAppUpdateRepository: InAppUpdateRepository
    val deviceInfoRepository: DeviceInfoRepository
    val authDataSource: AuthDataSource
    val myProfileDataSource: MyProfileDataSource
    val userAppPreferencesDataSource: UserAppPreferencesDataSource
    val newEventsCounterDataStore: NewEventsCounterDataStore
    /**
     * AppActivity attaches its navigator here in onResume and removes it in onPause, so commands
     * from the matching Cicerone router reach the fragment container only while that activity is
     * resumed.
     */
    val navigatorHolder: NavigatorHolder
    val permissionsDataStore: PermissionsDataStore
    val memberApiService: MemberApiService
    val promoRouter: PromoRouter
    val advertisingRepository: AdvertisingRepository
    val popupStarter: PopupStarter
    val searchFilterDataSource: SearchFilterDataSource
    val pushNotificationChannelsDataStore: PushNotificationChannelsDataStore
}
