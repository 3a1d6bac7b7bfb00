/*
 * Declares the objects the network module must receive from the rest of the app, extending the
 * module injector's BaseDependencies. NetworkModule's providers take several of them: Context and
 * GlobalNewsDataSource feed NetworkHostDataStore, and InteropLegacyApplication feeds the client's
 * interceptors and request log.
 */
package belrevia.core.network.impl.di

import android.content.Context

import com.bratevan.module_injector.BaseDependencies

import belrevia.core.app_preferences.api.domain.PersistentAppPreferencesDataSource
import belrevia.core.app_preferences.api.domain.UserAppPreferencesDataSource
import belrevia.core.app_variants.api.domain.BuildConfigDataSource
import belrevia.core.device_info.api.data.DeviceInfoDataSource
import belrevia.core.utils.InteropLegacyApplication
import belrevia.feature.app_events.api.domain.GlobalNewsDataSource

interface NetworkCoreDependencies : BaseDependencies {

    fun getContext(): Context
    fun getBuildConfig(): BuildConfigDataSource
    fun getDeviceInfo(): DeviceInfoDataSource
    fun getInteropApplication(): InteropLegacyApplication
    fun getUserAppPreferences(): UserAppPreferencesDataSource
    fun getPersistentAppPreferences(): PersistentAppPreferencesDataSource
    fun getGlobalNewsDataSource(): GlobalNewsDataSource

}
