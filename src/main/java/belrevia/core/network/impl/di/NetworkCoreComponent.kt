package belrevia.core.network.impl.di

import belrevia.core.network.api.CoreNetworkApi
import dagger.Component
import javax.inject.Singleton

/**
 * The network core's graph: one OkHttpClient, one Moshi and one Gson Retrofit and one of each
 * service per component, built over what the host hands in as NetworkCoreDependencies.
 */
@Singleton
@Component(dependencies = [NetworkCoreDependencies::class], modules = [NetworkModule::class])
interface NetworkCoreComponent : CoreNetworkApi {

    companion object {
        fun create(dependencies: NetworkCoreDependencies): CoreNetworkApi =
            DaggerNetworkCoreComponent.builder()
                .networkCoreDependencies(dependencies)
                .build()
    }
}
