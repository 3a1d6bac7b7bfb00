/*
 * Gives the Google connect component its store from the store factory. The binding is unscoped, so
 * each request calls create again.
 */
package belrevia.feature.social_networks.impl.presentation.google_connect.di

import belrevia.feature.social_networks.api.google_connect_store.GoogleConnectStore
import belrevia.feature.social_networks.api.google_connect_store.GoogleConnectStoreFactory
import dagger.Module
import dagger.Provides

@Module
internal class GoogleConnectModule {

    @Provides
    fun provideGoogleConnectStore(factory: GoogleConnectStoreFactory): GoogleConnectStore = factory.create()
}
