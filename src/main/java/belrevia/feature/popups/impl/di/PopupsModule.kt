package belrevia.feature.popups.impl.di

import belrevia.feature.popups.api.domain.PopupStarter
import belrevia.feature.popups.api.domain.PopupsRepository
import belrevia.feature.popups.impl.data.PopupsRepositoryImpl
import belrevia.feature.popups.impl.presentation.PopupStarterImpl
import org.koin.dsl.module

/**
 * The popups: whether they may show, and the starter that opens each from what the host hands
 * over in PopupsFeatureDependencies (the paywall activities by design, the confirm popups).
 */
val popupsModule = module {
    single<PopupsRepository> { PopupsRepositoryImpl(get(), get()) }
    single<PopupStarter> {
        with(get<PopupsFeatureDependencies>()) {
            PopupStarterImpl(
                context(), activityLifecycleProcessing(), get(), get(),
                trialTariffDesignOne(), trialTariffDesignTwo(), trialTariffWithVideo(),
                trialTariffDesignFourOnlyTrial(), trialTariffDesignFourThreeTariff(), tariffDesignFive(),
                multiTariffDesignFive(), threeTariffsDesignThree(), trialTariffDesignSix(),
                threeTariffsDesignSeven(), confirmPhoneNumber(), confirmEmail(),
            )
        }
    }
}
