/*
 * Supplies the popups feature with its collaborators, bound in Koin as a single
 * PopupsFeatureDependencies. Apart from the captured Context and the fixed phone-confirmation
 * activity class, every member asks Koin again on each call. Each call therefore returns what
 * Koin's definition yields then, and throws if that definition is absent. The paywall and email
 * popup activities are looked up by string qualifiers, and the feature receives them only as Class
 * objects.
 */
package com.bratevan.net.di.appscope.module

import android.content.Context
import androidx.media3.datasource.cache.SimpleCache
import belrevia.core.network.api.CoreNetworkApi
import belrevia.core.network.api.PopupsApiService
import belrevia.core.utils.DispatchersProvider
import belrevia.core.utils.coroutine.ApplicationCoroutineScope
import belrevia.feature.activity_manager.api.domain.ActivityLifecycleProcessing
import belrevia.feature.app_events.api.domain.GlobalNewsDataSource
import belrevia.feature.phone_number_confirm_popup.impl.presentation.PhoneNumberConfirmPopupActivity
import belrevia.feature.popups.impl.di.PopupsFeatureDependencies
import org.koin.core.context.GlobalContext
import org.koin.core.qualifier.named
import org.koin.dsl.module

/**
 * What the popups feature takes from the app, each member resolved from Koin on every read (the
 * paywall classes under the names appModule registers them by).
 */
class PopupsFeatureDependenciesImpl(private val context: Context) : PopupsFeatureDependencies {
    override fun applicationCoroutineScope(): ApplicationCoroutineScope = GlobalContext.get().get()
    override fun dispatchersProvider(): DispatchersProvider = GlobalContext.get().get()
    override fun context(): Context = context
    /**
     * Creates a new Retrofit service proxy on every call, over the retrofit() of the
     * CoreNetworkApi that Koin holds.
     */
    override fun popupsApiService(): PopupsApiService =
        GlobalContext.get().get<CoreNetworkApi>().retrofit().create(PopupsApiService::class.java)
    override fun activityLifecycleProcessing(): ActivityLifecycleProcessing = GlobalContext.get().get()
    override fun globalNewsDataSource(): GlobalNewsDataSource = GlobalContext.get().get()
    /**
     * Each qualifier is a plain string name. A misspelt or unregistered name throws when the
     * method is called, not at startup, and the result is typed only as Class<*>.
     */
    override fun trialTariffDesignOne(): Class<*> = GlobalContext.get().get(named("trialTariffDesignOne"))
    override fun trialTariffDesignTwo(): Class<*> = GlobalContext.get().get(named("trialTariffDesignTwo"))
    override fun trialTariffWithVideo(): Class<*> = GlobalContext.get().get(named("trialTariffWithVideo"))
    override fun trialTariffDesignFourOnlyTrial(): Class<*> = GlobalContext.get().get(named("trialTariffDesignFourOnlyTrial"))
    override fun trialTariffDesignFourThreeTariff(): Class<*> = GlobalContext.get().get(named("trialTariffDesignFourThreeTariff"))
    override fun tariffDesignFive(): Class<*> = GlobalContext.get().get(named("tariffDesignFive"))
    override fun multiTariffDesignFive(): Class<*> = GlobalContext.get().get(named("multiTariffDesignFive"))
    override fun threeTariffsDesignThree(): Class<*> = GlobalContext.get().get(named("threeTariffsDesignThree"))
    override fun trialTariffDesignSix(): Class<*> = GlobalContext.get().get(named("trialTariffDesignSix"))
    override fun threeTariffsDesignSeven(): Class<*> = GlobalContext.get().get(named("threeTariffsDesignSeven"))
    /**
     * This is the only popup class fixed at compile time rather than resolved by name from Koin.
     */
    override fun confirmPhoneNumber(): Class<*> = PhoneNumberConfirmPopupActivity::class.java
    override fun confirmEmail(): Class<*> = GlobalContext.get().get(named("confirmEmail"))
    /**
     * Taken from Koin rather than created here, because media3 permits only one SimpleCache per
     * cache directory at a time.
     */
    override fun simpleCache(): SimpleCache = GlobalContext.get().get()
}

/** The host's side of the popups feature. */
val popupsDependenciesModule = module {
    // Koin builds this once, on first request. get() resolves the Context from Koin, which must
    // define one.
    single<PopupsFeatureDependencies> { PopupsFeatureDependenciesImpl(get()) }
}
