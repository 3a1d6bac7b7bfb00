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
import belrevia.feature.search_criteria.api.SearchCriteriaDataSource

/**
 * Everything the main feature needs from outside; the host must supply all nineteen entries
 * because none of them are built inside the feature.
 */
interface MainDependencies: BaseDependencies {
    fun globalRouting(): GlobalRouting
    fun persistentAppPreferencesDataSource(): PersistentAppPreferencesDataSource
    fun globalNewsDataSource(): GlobalNewsDataSource
    /**
     * Router and NavigatorHolder must come from the same Cicerone instance. Otherwise router
     * commands never reach the navigator that AppActivity attaches in onResume.
     */
    fun router(): Router
    fun dispatchersProvider(): DispatchersProvider
    fun inAppUpdateRepository(): InAppUpdateRepository
    fun deviceInfoRepository(): DeviceInfoRepository
    fun authDataSource(): AuthDataSource
    fun myProfileDataSource(): MyProfileDataSource
    fun userAppPreferencesDataSource(): UserAppPreferencesDataSource
    fun newEventsCounterDataStore(): NewEventsCounterDataStore
    fun navigatorHolder(): NavigatorHolder
    fun permissionsDataStore(): PermissionsDataStore
    fun memberApiService(): MemberApiService
    fun promoRouter(): PromoRouter
    fun advertisingRepository(): AdvertisingRepository
    fun popupStarter(): PopupStarter
    fun searchCriteriaDataSource(): SearchCriteriaDataSource
    fun pushNotificationChannelsDataStore(): PushNotificationChannelsDataStore
}
