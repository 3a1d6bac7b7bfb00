/*
 * Dagger module that wires the auth feature into the app graph. provideAuthFeatureDependencies
 * turns injected feature APIs and Koin singletons into one AuthFeatureDependencies object.
 * buildAuthFeatureApi passes that object to AuthFeatureComponentHolder and returns the holder's
 * featureApi. asBaseDependencies also adds the same object to a multibound map keyed by its
 * interface class. Dagger parameters and global Koin lookups are mixed here, so Koin must be
 * started before any Koin-backed property is read.
 */
package com.bratevan.net.di.appscope.module

import com.bratevan.module_injector.BaseDependencies
import belrevia.core.app_preferences.api.domain.PersistentAppPreferencesDataSource
import belrevia.core.app_preferences.api.domain.UserAppPreferencesDataSource
import belrevia.core.app_variants.api.domain.BuildConfigDataSource
import belrevia.core.network.api.CoreNetworkApi
import belrevia.core.network.api.auth.SignInApiService
import belrevia.core.network.api.member.MemberApiService
import belrevia.core.network.impl.data.NetworkHostDataStore
import belrevia.core.routing.api.domain.GlobalRouting
import belrevia.core.utils.domain.CrashlyticsLog
import belrevia.feature.app_events.api.domain.GlobalNewsDataSource
import belrevia.feature.auth.api.AuthFeatureApi
import belrevia.feature.auth.impl.di.AuthFeatureComponentHolder
import belrevia.feature.auth.impl.di.AuthFeatureDependencies
import belrevia.feature.device_accounts.api.DeviceAccountsFeatureApi
import belrevia.feature.device_accounts.api.domain.AccountsDataSource
import belrevia.feature.event_logging.api.domain.EventLoggingDataSource
import belrevia.feature.my_profile_api.domain.MyProfileDataSource
import belrevia.feature.popups.api.domain.PopupDataStore
import belrevia.feature.server_driven_app_config.api.ServerDrivenAppConfigFeatureApi
import belrevia.feature.server_driven_app_config.api.domain.ServerDrivenAppConfigDataSource
import belrevia.feature.sms_retrieved.api.SmsRetrievedFeatureApi
import belrevia.feature.sms_retrieved.api.domain.SmsRetrieverDataSource
import belrevia.feature.social_networks.api.SocialNetworksFeatureApi
import belrevia.feature.social_networks.api.domain.SocialNetworksAuthDataSource
import belrevia.feature.upload_photos.api.UploadPhotosFeatureApi
import belrevia.feature.upload_photos.api.domain.PhotosDataSource
import dagger.Module
import dagger.Provides
import dagger.multibindings.ClassKey
import dagger.multibindings.IntoMap
import org.koin.core.context.GlobalContext

@Module
class AuthComponent {

    /**
     * Stored overrides capture their argument once, when the object is built. Each get() override
     * runs again on every read, so its value comes from the source at read time. No scope
     * annotation is shown here, so Dagger calls this method and builds a fresh anonymous object
     * for each injection.
     */
    @Provides
    fun provideAuthFeatureDependencies(
        globalRouting: GlobalRouting,
        coreNetworkApi: CoreNetworkApi,
        memberApiService: MemberApiService,
        socialNetworksFeatureApi: SocialNetworksFeatureApi,
        deviceAccountsFeatureApi: DeviceAccountsFeatureApi,
        uploadPhotosFeatureApi: UploadPhotosFeatureApi,
        smsRetrievedFeatureApi: SmsRetrievedFeatureApi,
        serverDrivenAppConfig: ServerDrivenAppConfigFeatureApi,
        eventLoggingDataSource: EventLoggingDataSource,
        crashlyticsLog: CrashlyticsLog,
    ): AuthFeatureDependencies =
        object : AuthFeatureDependencies {
            override val globalRouting: GlobalRouting = globalRouting
            override val eventLoggingDataSource: EventLoggingDataSource = eventLoggingDataSource
            override val memberApiService: MemberApiService = memberApiService
            // Retrofit.create builds a new service proxy on every read of this property, so a
            // caller that wants one instance has to keep the returned value.
            override val signInApiService: SignInApiService
                get() = coreNetworkApi.getRetrofit().create(SignInApiService::class.java)
            override val networkHostDataStore: NetworkHostDataStore
                get() = coreNetworkApi.getNetworkHostDataStore()
            override val socialNetworksAuthDataSource: SocialNetworksAuthDataSource
                get() = socialNetworksFeatureApi.getSocialNetworksAuthDataSource()
            override val photosDataSource: PhotosDataSource
                get() = uploadPhotosFeatureApi.getPhotosDataSource()
            override val smsRetrieverDataSource: SmsRetrieverDataSource
                get() = smsRetrievedFeatureApi.getSmsRetrieverDataSource()
            override val accountsDataSource: AccountsDataSource
                get() = deviceAccountsFeatureApi.getAccountsDataSource()
            override val serverDrivenAppConfigDataSource: ServerDrivenAppConfigDataSource
                get() = serverDrivenAppConfig.getServerDrivenAppConfigDataSource()
            // Resolved from the global Koin container instead of a Dagger parameter.
            // GlobalContext.get() throws if Koin has not been started, and the same holds for
            // every Koin-backed property below.
            override val userAppPreferencesDataSource: UserAppPreferencesDataSource
                get() = GlobalContext.get().get<UserAppPreferencesDataSource>()
            override val persistentAppPreferencesDataSource: PersistentAppPreferencesDataSource
                get() = GlobalContext.get().get<PersistentAppPreferencesDataSource>()
            override val buildConfigDataSource: BuildConfigDataSource
                get() = GlobalContext.get().get<BuildConfigDataSource>()
            override val popupDataStore: PopupDataStore
                get() = GlobalContext.get().get<PopupDataStore>()
            override val globalNewsDataSource: GlobalNewsDataSource
                get() = GlobalContext.get().get<GlobalNewsDataSource>()
            override val myProfileDataSource: MyProfileDataSource
                get() = GlobalContext.get().get<MyProfileDataSource>()
        }

    @Provides
    fun buildAuthFeatureApi(
        dependencies: AuthFeatureDependencies
    ): AuthFeatureApi {
        // Initialization must come before reading featureApi. The holder receives whatever
        // dependencies object Dagger supplies, which in this module comes from
        // provideAuthFeatureDependencies.
        AuthFeatureComponentHolder.initialize(dependencies)
        return AuthFeatureComponentHolder.featureApi
    }

    /**
     * Puts the same dependencies object into Dagger's multibound Map of Class keys to
     * BaseDependencies, under the AuthFeatureDependencies class key, so code holding only that map
     * can look it up by interface. The return compiles only because AuthFeatureDependencies is a
     * subtype of BaseDependencies.
     */
    @IntoMap
    @ClassKey(AuthFeatureDependencies::class)
    @Provides
    fun asBaseDependencies(authFeatureDependencies: AuthFeatureDependencies): BaseDependencies {
        return authFeatureDependencies
    }
}
