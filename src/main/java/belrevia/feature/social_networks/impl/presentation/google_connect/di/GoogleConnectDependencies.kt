/*
 * Declares what the Google connect component needs from its host: a store factory, the
 * verification repository and dispatchers, looked up by class.
 */
package belrevia.feature.social_networks.impl.presentation.google_connect.di

import com.arkivanov.mvikotlin.core.store.StoreFactory
import com.bratevan.module_injector.BaseDependencies
import belrevia.core.utils.DispatchersProvider
import belrevia.feature.social_networks.api.domain.SocialNetworksVerifyRepository

interface GoogleConnectDependencies : BaseDependencies {

    val storeFactory: StoreFactory

    val socialNetworksVerifyRepository: SocialNetworksVerifyRepository

    val dispatchersProvider: DispatchersProvider

}
