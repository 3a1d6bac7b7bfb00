package belrevia.feature.social_networks.impl.presentation.google_connect.di

import belrevia.feature.social_networks.api.google_connect_store.GoogleConnectStore
import dagger.Component

/**
 * The Google connect component of one activity (GoogleConnectComponentHolder): its one store,
 * made on first use and disposed with the activity's stores.
 */
@Component(modules = [GoogleConnectModule::class], dependencies = [GoogleConnectDependencies::class])
internal abstract class GoogleConnectComponent {

    abstract fun getGoogleConnectStore(): GoogleConnectStore

    val store: GoogleConnectStore by lazy { getGoogleConnectStore() }

    companion object {
        fun create(dependencies: GoogleConnectDependencies): GoogleConnectComponent =
            DaggerGoogleConnectComponent.builder().setDependencies(dependencies).build()
    }
}
