package belrevia.feature.get_abonement.impl.di

import belrevia.core.network.api.CoreNetworkApi
import belrevia.core.network.api.member_payments.MemberPaymentsApiService
import belrevia.feature.get_abonement.api.domain.AbonementRepository
import belrevia.feature.get_abonement.api.domain.GetAbonementStore
import belrevia.feature.get_abonement.impl.data.AbonementRepositoryImpl
import belrevia.feature.get_abonement.impl.domain.GetAbonementStoreFactory
import org.koin.dsl.module

/**
 * The subscription: its calls on the app's Retrofit, the repository the subscription screen and
 * the trial-tariff paywalls buy through, and a new store for each screen.
 */
val getAbonementModule = module {
    single { get<CoreNetworkApi>().retrofit().create(MemberPaymentsApiService::class.java) }
    single<AbonementRepository> { AbonementRepositoryImpl(get(), get(), get()) }
    factory<GetAbonementStore> { GetAbonementStoreFactory(get(), get(), get(), get()).create() }
}
