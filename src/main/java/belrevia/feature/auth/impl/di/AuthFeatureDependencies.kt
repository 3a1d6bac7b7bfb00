/*
 * Lists what the auth component reads from outside, with each property being one binding the
 * component can inject.
 */
package belrevia.feature.auth.impl.di

import belrevia.core.app_preferences.api.domain.PersistentAppPreferencesDataSource
import belrevia.core.app_preferences.api.domain.UserAppPreferencesDataSource
import belrevia.core.app_variants.api.domain.BuildConfigDataSource
import belrevia.core.network.api.auth.SignInApiService
import belrevia.core.network.api.member.MemberApiService
import belrevia.core.network.impl.data.NetworkHostDataStore
import belrevia.core.routing.api.domain.GlobalRouting
import belrevia.feature.app_events.api.domain.GlobalNewsDataSource
import belrevia.feature.device_accounts.api.domain.AccountsDataSource
import belrevia.feature.event_logging.api.domain.EventLoggingDataSource
import belrevia.feature.my_profile_api.domain.MyProfileDataSource
import belrevia.feature.popups.api.domain.PopupDataStore
import belrevia.feature.server_driven_app_config.api.domain.ServerDrivenAppConfigDataSource
import belrevia.feature.sms_retrieved.api.domain.SmsRetrieverDataSource
import belrevia.feature.social_networks.api.domain.SocialNetworksAuthDataSource
import belrevia.feature.upload_photos.api.domain.PhotosDataSource
import com.bratevan.module_injector.BaseDependencies

/**
 * What the auth feature takes from the app (the host's AuthComponent module builds it).
 */
interface AuthFeatureDependencies : BaseDependencies {
    /**
     * Reachable through AuthFeatureComponent.globalRouting.
     */
    val globalRouting: GlobalRouting
    val eventLoggingDataSource: EventLoggingDataSource
    /**
     * Together with signInApiService, taken by AuthDataSourceImpl's constructor.
     */
    val memberApiService: MemberApiService
    val signInApiService: SignInApiService
    /**
     * AuthRepository reads the hosts and builds the sign-in address through this store.
     */
    val networkHostDataStore: NetworkHostDataStore
    val socialNetworksAuthDataSource: SocialNetworksAuthDataSource
    val photosDataSource: PhotosDataSource
    /**
     * Started by both resetRecoverySmsData and startSmsListening in AuthRepository.
     */
    val smsRetrieverDataSource: SmsRetrieverDataSource
    val accountsDataSource: AccountsDataSource
    /**
     * AuthDataSourceImpl reads its verify-methods stream and skips the loading states.
     */
    val serverDrivenAppConfigDataSource: ServerDrivenAppConfigDataSource
    val userAppPreferencesDataSource: UserAppPreferencesDataSource
    val persistentAppPreferencesDataSource: PersistentAppPreferencesDataSource
    val buildConfigDataSource: BuildConfigDataSource
    /**
     * popupDataStore, globalNewsDataSource and myProfileDataSource are what AuthRepository uses to
     * hand the trial popup, LoginEvent and the profile to the app.
     */
    val popupDataStore: PopupDataStore
    val globalNewsDataSource: GlobalNewsDataSource
    val myProfileDataSource: MyProfileDataSource
}
