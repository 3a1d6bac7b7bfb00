/*
 * Declares the Koin module that wires app-level dependencies: Android Resources, the legacy
 * application object, Cicerone navigation and the GlobalRouting built on it, named Class bindings
 * for tariff and email popup screens, and a disk media cache. The single Cicerone binding ties
 * AppGlobalRouting's router to any navigator attached elsewhere, since both resolve the same
 * instance. Definitions made with single are created once per Koin container on first request,
 * while factory ones are built anew on each request.
 */
package com.bratevan.net.di

import android.content.res.Resources
import androidx.media3.database.StandaloneDatabaseProvider
import androidx.media3.datasource.cache.LeastRecentlyUsedCacheEvictor
import androidx.media3.datasource.cache.SimpleCache
import com.github.terrakok.cicerone.Cicerone
import com.github.terrakok.cicerone.Router
import com.bratevan.net.BrateVanApplication
import com.bratevan.net.presentation.routing.LocalCiceroneHolder
import belrevia.core.routing.api.domain.GlobalRouting
import belrevia.core.utils.InteropLegacyApplication
import belrevia.feature.activity_manager.api.domain.ActivityManagerDataSource
import belrevia.feature.email_confirm_popup.impl.presentation.use_email_popup.UseEmailPopupDialogFragment
import belrevia.feature.trial_tariff_popup.impl.presentation.trialtariff.designfive.multitariff.MultiTariffDesignFiveActivity
import belrevia.feature.trial_tariff_popup.impl.presentation.trialtariff.designfive.singletariff.TariffDesignFiveActivity
import belrevia.feature.trial_tariff_popup.impl.presentation.trialtariff.designfour.onlytrial.TrialTariffDesignFourOnlyTrialActivity
import belrevia.feature.trial_tariff_popup.impl.presentation.trialtariff.designfour.threetariff.TrialTariffDesignFourThreeTariffActivity
import belrevia.feature.trial_tariff_popup.impl.presentation.trialtariff.designone.TrialTariffDesignOneActivity
import belrevia.feature.trial_tariff_popup.impl.presentation.trialtariff.designseven.ThreeTariffsDesignSevenActivity
import belrevia.feature.trial_tariff_popup.impl.presentation.trialtariff.designsix.TrialTariffDesignSixActivity
import belrevia.feature.trial_tariff_popup.impl.presentation.trialtariff.designthree.onlytrialtariff.TrialTariffWithVideoActivity
import belrevia.feature.trial_tariff_popup.impl.presentation.trialtariff.designthree.threetariffs.ThreeTariffsDesignThreeActivity
import belrevia.feature.trial_tariff_popup.impl.presentation.trialtariff.designtwo.TrialTariffDesignTwoActivity
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module

/**
 * appModule only delegates to defineAppModule, passing itself as both receiver and argument.
 */
val appModule = module {
    defineAppModule(this)
}

private fun Module.defineAppModule(module: Module) {
    // with(module) makes the passed module the receiver. Since appModule passes itself, every
    // definition lands in the module being built.
    with(module) {
        // factory means the resources are fetched again from the application's context provider on
        // every injection rather than kept.
        factory<Resources> {
            BrateVanApplication.get().getContextProvider().getContext().resources
        }
        single<InteropLegacyApplication> {
            BrateVanApplication.get()
        }
        // factory gives each requester its own LocalCiceroneHolder, so holders are not shared
        // between them.
        factory<LocalCiceroneHolder> {
            LocalCiceroneHolder()
        }
        // Cicerone.create() builds the Router together with its navigator holder. Keeping it
        // single means every get() returns the same router.
        single<Cicerone<Router>> {
            Cicerone.create()
        }
        single<GlobalRouting> {
            // Resolving ActivityManagerDataSource here needs a definition for it in a loaded Koin
            // module, or creating GlobalRouting throws. The application context is passed rather
            // than an activity, so this long-lived singleton keeps no activity alive.
            AppGlobalRouting(
                router = get<Cicerone<Router>>().router,
                source = get<ActivityManagerDataSource>(),
                context = androidContext().applicationContext
            )
        }
        // Each screen class is bound as Class<*> under its own name qualifier. Every binding here
        // has the same type, so consumers must ask with the matching named() string to get the
        // right class.
        single<Class<*>>(named("trialTariffDesignOne")) {
            TrialTariffDesignOneActivity::class.java
        }
        single<Class<*>>(named("trialTariffDesignTwo")) {
            TrialTariffDesignTwoActivity::class.java
        }
        single<Class<*>>(named("trialTariffWithVideo")) {
            TrialTariffWithVideoActivity::class.java
        }
        single<Class<*>>(named("trialTariffDesignFourOnlyTrial")) {
            TrialTariffDesignFourOnlyTrialActivity::class.java
        }
        single<Class<*>>(named("trialTariffDesignFourThreeTariff")) {
            TrialTariffDesignFourThreeTariffActivity::class.java
        }
        single<Class<*>>(named("tariffDesignFive")) {
            TariffDesignFiveActivity::class.java
        }
        single<Class<*>>(named("multiTariffDesignFive")) {
            MultiTariffDesignFiveActivity::class.java
        }
        single<Class<*>>(named("threeTariffsDesignThree")) {
            ThreeTariffsDesignThreeActivity::class.java
        }
        single<Class<*>>(named("trialTariffDesignSix")) {
            TrialTariffDesignSixActivity::class.java
        }
        single<Class<*>>(named("threeTariffsDesignSeven")) {
            ThreeTariffsDesignSevenActivity::class.java
        }
        single<Class<*>>(named("confirmEmail")) {
            UseEmailPopupDialogFragment::class.java
        }
        // The LRU evictor caps the cache at 50L * 1024 * 1024 = 52,428,800 bytes (50 MiB) and
        // drops the least recently used content beyond that. SimpleCache locks its directory, so
        // it must stay a single binding; a second instance over cacheDir would fail.
        single<SimpleCache> {
            SimpleCache(
                androidContext().cacheDir,
                LeastRecentlyUsedCacheEvictor(50L * 1024 * 1024),
                StandaloneDatabaseProvider(androidContext())
            )
        }
    }
}
