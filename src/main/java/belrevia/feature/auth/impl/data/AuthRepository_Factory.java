/*
 * Builds AuthRepository from nine providers, one per constructor parameter, in the constructor's
 * order. get asks every provider for a value and makes a new repository each time; the factory
 * keeps no instance of its own. create and the constructor are equivalent ways to make the
 * factory. newInstance builds a repository from ready values without providers.
 */
package belrevia.feature.auth.impl.data;

import belrevia.core.network.impl.data.NetworkHostDataStore;
import belrevia.feature.app_events.api.domain.GlobalNewsDataSource;
import belrevia.feature.auth.impl.domain.AuthDataSource;
import belrevia.feature.device_accounts.api.domain.AccountsDataSource;
import belrevia.feature.event_logging.api.domain.EventLoggingDataSource;
import belrevia.feature.my_profile_api.domain.MyProfileDataSource;
import belrevia.feature.popups.api.domain.PopupDataStore;
import belrevia.feature.sms_retrieved.api.domain.SmsRetrieverDataSource;
import belrevia.feature.social_networks.api.domain.SocialNetworksAuthDataSource;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * The scope string names the PerFeature annotation on AuthRepository. QualifierMetadata without
 * values means no parameter carries a qualifier.
 */
@ScopeMetadata("belrevia.core.utils.di.general.PerFeature")
@QualifierMetadata
@DaggerGenerated
public final class AuthRepository_Factory implements Factory<AuthRepository> {
  /**
   * Each field mirrors one AuthRepository constructor parameter, in the order newInstance passes
   * them.
   */
  private final Provider<AuthDataSource> authDataSourceProvider;

  private final Provider<NetworkHostDataStore> networkHostDataStoreProvider;

  private final Provider<SocialNetworksAuthDataSource> socialNetworksAuthDataSourceProvider;

  private final Provider<SmsRetrieverDataSource> smsRetrieverDataSourceProvider;

  private final Provider<AccountsDataSource> accountsDataSourceProvider;

  /**
   * The app-wide profile store that saveProfile writes to.
   */
  private final Provider<MyProfileDataSource> myProfileDataSourceProvider;

  private final Provider<PopupDataStore> popupDataStoreProvider;

  /**
   * Receives the identifyUser calls.
   */
  private final Provider<EventLoggingDataSource> eventLoggingDataSourceProvider;

  private final Provider<GlobalNewsDataSource> globalNewsDataSourceProvider;

  /**
   * Stores the providers without calling them, so nothing is built until get runs.
   */
  public AuthRepository_Factory(Provider<AuthDataSource> authDataSourceProvider,
      Provider<NetworkHostDataStore> networkHostDataStoreProvider,
      Provider<SocialNetworksAuthDataSource> socialNetworksAuthDataSourceProvider,
      Provider<SmsRetrieverDataSource> smsRetrieverDataSourceProvider,
      Provider<AccountsDataSource> accountsDataSourceProvider,
      Provider<MyProfileDataSource> myProfileDataSourceProvider,
      Provider<PopupDataStore> popupDataStoreProvider,
      Provider<EventLoggingDataSource> eventLoggingDataSourceProvider,
      Provider<GlobalNewsDataSource> globalNewsDataSourceProvider) {
    this.authDataSourceProvider = authDataSourceProvider;
    this.networkHostDataStoreProvider = networkHostDataStoreProvider;
    this.socialNetworksAuthDataSourceProvider = socialNetworksAuthDataSourceProvider;
    this.smsRetrieverDataSourceProvider = smsRetrieverDataSourceProvider;
    this.accountsDataSourceProvider = accountsDataSourceProvider;
    this.myProfileDataSourceProvider = myProfileDataSourceProvider;
    this.popupDataStoreProvider = popupDataStoreProvider;
    this.eventLoggingDataSourceProvider = eventLoggingDataSourceProvider;
    this.globalNewsDataSourceProvider = globalNewsDataSourceProvider;
  }

  @Override
  public AuthRepository get() {
    // Each call resolves all nine providers anew, so with unscoped providers every repository gets
    // fresh collaborators. The argument order must stay that of newInstance.
    return newInstance(authDataSourceProvider.get(), networkHostDataStoreProvider.get(), socialNetworksAuthDataSourceProvider.get(), smsRetrieverDataSourceProvider.get(), accountsDataSourceProvider.get(), myProfileDataSourceProvider.get(), popupDataStoreProvider.get(), eventLoggingDataSourceProvider.get(), globalNewsDataSourceProvider.get());
  }

  /**
   * Static twin of the constructor, taking the same nine providers in the same order.
   */
  public static AuthRepository_Factory create(Provider<AuthDataSource> authDataSourceProvider,
      Provider<NetworkHostDataStore> networkHostDataStoreProvider,
      Provider<SocialNetworksAuthDataSource> socialNetworksAuthDataSourceProvider,
      Provider<SmsRetrieverDataSource> smsRetrieverDataSourceProvider,
      Provider<AccountsDataSource> accountsDataSourceProvider,
      Provider<MyProfileDataSource> myProfileDataSourceProvider,
      Provider<PopupDataStore> popupDataStoreProvider,
      Provider<EventLoggingDataSource> eventLoggingDataSourceProvider,
      Provider<GlobalNewsDataSource> globalNewsDataSourceProvider) {
    return new AuthRepository_Factory(authDataSourceProvider, networkHostDataStoreProvider, socialNetworksAuthDataSourceProvider, smsRetrieverDataSourceProvider, accountsDataSourceProvider, myProfileDataSourceProvider, popupDataStoreProvider, eventLoggingDataSourceProvider, globalNewsDataSourceProvider);
  }

  /**
   * Builds AuthRepository directly. The arguments are positional, so adding or reordering an
   * AuthRepository constructor parameter needs the same change here and in get.
   */
  public static AuthRepository newInstance(AuthDataSource authDataSource,
      NetworkHostDataStore networkHostDataStore,
      SocialNetworksAuthDataSource socialNetworksAuthDataSource,
      SmsRetrieverDataSource smsRetrieverDataSource, AccountsDataSource accountsDataSource,
      MyProfileDataSource myProfileDataSource, PopupDataStore popupDataStore,
      EventLoggingDataSource eventLoggingDataSource, GlobalNewsDataSource globalNewsDataSource) {
    // The last argument, globalNewsDataSource, is the one saveProfile uses to send LoginEvent.
    return new AuthRepository(authDataSource, networkHostDataStore, socialNetworksAuthDataSource, smsRetrieverDataSource, accountsDataSource, myProfileDataSource, popupDataStore, eventLoggingDataSource, globalNewsDataSource);
  }
}
