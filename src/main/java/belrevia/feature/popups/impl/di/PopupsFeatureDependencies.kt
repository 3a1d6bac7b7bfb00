/*
 * The popups feature's requirements from its host: coroutine scope and dispatchers, an Android
 * context, the popups network service, activity lifecycle access, a news data source, a media
 * cache and the screen classes it opens.
 */
package belrevia.feature.popups.impl.di

import android.content.Context

import androidx.media3.datasource.cache.SimpleCache
import com.bratevan.module_injector.BaseDependencies

import belrevia.core.network.api.PopupsApiService
import belrevia.core.utils.DispatchersProvider
import belrevia.core.utils.coroutine.ApplicationCoroutineScope
import belrevia.feature.activity_manager.api.domain.ActivityLifecycleProcessing
import belrevia.feature.app_events.api.domain.GlobalNewsDataSource

interface PopupsFeatureDependencies : BaseDependencies {
    fun applicationCoroutineScope(): ApplicationCoroutineScope

    fun dispatchersProvider(): DispatchersProvider

    fun context(): Context

    fun popupsApiService(): PopupsApiService

    fun activityLifecycleProcessing(): ActivityLifecycleProcessing

    fun globalNewsDataSource(): GlobalNewsDataSource

    /**
     * These untyped Class<*> results leave the concrete screens to the host. PopupStarterImpl
     * takes matching constructor parameters: it starts the tariff and phone screens through an
     * Intent and instantiates confirmEmail as a Fragment.
     */
    fun trialTariffDesignOne(): Class<*>

    fun trialTariffDesignTwo(): Class<*>

    fun trialTariffWithVideo(): Class<*>

    fun trialTariffDesignFourOnlyTrial(): Class<*>

    fun trialTariffDesignFourThreeTariff(): Class<*>

    fun tariffDesignFive(): Class<*>

    fun multiTariffDesignFive(): Class<*>

    fun threeTariffsDesignThree(): Class<*>

    fun trialTariffDesignSix(): Class<*>

    fun threeTariffsDesignSeven(): Class<*>

    fun confirmPhoneNumber(): Class<*>

    fun confirmEmail(): Class<*>

    fun simpleCache(): SimpleCache
}
