/*
 * Builds the network core graph by hand. The constructor only wraps factory lambdas in DoubleCheck
 * providers, so nothing is created until a getter first asks for it, and each object is then made
 * once and cached. A request follows one chain: a service needs the Moshi Retrofit, which needs
 * the OkHttpClient, which needs the CoreInterceptor, which needs the NetworkHostDataStore. Both
 * Retrofits share that one client. Several getter names return the same cached instance, and
 * getSocialNetworksVerifyApi is the only getter that is not cached.
 */
package belrevia.core.network.impl.di;

import belrevia.core.network.api.social_networks.SocialNetworksVerifyHttpsDatasourceApi;
import belrevia.core.network.api.AdApiService;
import belrevia.core.network.api.bounce.BounceApiService;
import belrevia.core.network.api.geo.GeoApiService;
import belrevia.core.network.api.gifts.GiftsApiService;
import belrevia.core.network.api.like_or_not.GameOfSympathyApiService;
import belrevia.core.network.api.like_or_not.LikeOrNotApiService;
import belrevia.core.network.api.member.MemberApiService;
import belrevia.core.network.api.member_get_coins.MemberGetCoinsApiService;
import belrevia.core.network.api.member_international.MemberInternationalApiService;
import belrevia.core.network.api.member_photos.MemberPhotosApiService;
import belrevia.core.network.api.member_profile.MemberProfileApiServiceV2;
import belrevia.core.network.api.member_spend_coins.MemberSpendCoinsApiService;
import belrevia.core.network.api.polls.PollsApiService;
import belrevia.core.network.api.search.SearchApiService;
import belrevia.core.network.api.similar_members.SimilarMembersApiService;
import belrevia.core.network.api.user.UserApiService;
import belrevia.core.network.impl.data.NetworkHostDataStore;
import belrevia.core.network.impl.retrofit.CoreInterceptor;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * NetworkCoreComponent over NetworkCoreDependencies: the host store, the interceptor, the
 * OkHttpClient, the Moshi Retrofit (retrofit()), the Gson Retrofit with RxJava (getRetrofit(), which
 * the auth bridge's Single calls need, alternateRetrofit(), phoneNumberConfirmRetrofit(),
 * newMembersWidgetRetrofit()) and each service
 * are made once per component; services are created from the Moshi Retrofit.
 */
@DaggerGenerated
public final class DaggerNetworkCoreComponent implements NetworkCoreComponent {
  /**
   * Root of the chain. The interceptor is built over this store, and networkHostDataStore() and
   * getNetworkHostDataStore() both return this same instance.
   */
  private final Provider<NetworkHostDataStore> networkHostDataStoreProvider;

  private final Provider<CoreInterceptor> coreInterceptorProvider;

  /**
   * One client is handed to both Retrofit factories, so Moshi and Gson calls run through the same
   * client and whatever createOkHttpClient set up on it.
   */
  private final Provider<OkHttpClient> okHttpClientProvider;

  /**
   * Backs retrofit(), getSocialNetworksVerifyApi() and every service provider below.
   */
  private final Provider<Retrofit> moshiRetrofitProvider;

  /**
   * Backs the four Gson getters. None of the service providers here is built from it.
   */
  private final Provider<Retrofit> gsonRetrofitProvider;

  /**
   * One provider per service interface. Each runs its NetworkModule factory once, on the first
   * get, and returns that instance from then on.
   */
  private final Provider<SearchApiService> searchApiServiceProvider;

  private final Provider<BounceApiService> bounceApiServiceProvider;

  private final Provider<GeoApiService> geoApiServiceProvider;

  private final Provider<UserApiService> userApiServiceProvider;

  private final Provider<GameOfSympathyApiService> gameOfSympathyApiServiceProvider;

  private final Provider<GiftsApiService> giftsApiServiceProvider;

  private final Provider<MemberInternationalApiService> memberInternationalApiServiceProvider;

  private final Provider<MemberGetCoinsApiService> memberGetCoinsApiServiceProvider;

  private final Provider<PollsApiService> pollsApiServiceProvider;

  private final Provider<SimilarMembersApiService> similarMembersApiServiceProvider;

  private final Provider<MemberProfileApiServiceV2> memberProfileApiServiceV2Provider;

  private final Provider<AdApiService> adApiServiceProvider;

  private final Provider<LikeOrNotApiService> likeOrNotApiServiceProvider;

  private final Provider<MemberApiService> memberApiServiceProvider;

  private final Provider<MemberSpendCoinsApiService> memberSpendCoinsApiServiceProvider;

  private final Provider<MemberPhotosApiService> memberPhotosApiServiceProvider;

  /**
   * This constructor only stores lambdas, so no factory, dependency getter or null check runs
   * here. A missing host value therefore fails at the first get that needs it, not at build().
   */
  private DaggerNetworkCoreComponent(NetworkModule networkModule,
      NetworkCoreDependencies networkCoreDependencies) {
    NetworkCoreDependencies d = networkCoreDependencies;
    // checkNotNullFromComponent throws a NullPointerException if a dependency getter returns null.
    // These getters are called only when this lambda first runs, which happens once per component.
    this.networkHostDataStoreProvider = DoubleCheck.provider(
        () -> networkModule.createNetworkHostDataStore(
            Preconditions.checkNotNullFromComponent(d.getContext()),
            Preconditions.checkNotNullFromComponent(d.getBuildConfig()),
            Preconditions.checkNotNullFromComponent(d.getGlobalNewsDataSource())));
    // The interceptor pulls the store through its provider. Asking for the interceptor first
    // therefore also creates the store, and both are shared from then on.
    this.coreInterceptorProvider = DoubleCheck.provider(
        () -> new CoreInterceptor(networkHostDataStoreProvider.get()));
    // getGlobalNewsDataSource() and getBuildConfig() are read again here, apart from the store's
    // lambda. The client gets whatever those getters return when it is first created.
    this.okHttpClientProvider = DoubleCheck.provider(() -> networkModule.createOkHttpClient(
        coreInterceptorProvider.get(),
        Preconditions.checkNotNullFromComponent(d.getInteropApplication()),
        Preconditions.checkNotNullFromComponent(d.getGlobalNewsDataSource()),
        Preconditions.checkNotNullFromComponent(d.getBuildConfig())));
    // Example: the first searchApi() call runs the search lambda, which asks this provider, which
    // asks in turn for the client, the interceptor and the store. A later pollsApi() call reuses
    // the cached Moshi Retrofit and runs only its own factory.
    this.moshiRetrofitProvider = DoubleCheck.provider(
        () -> networkModule.createMoshiRetrofit(okHttpClientProvider.get()));
    // createGson() runs inside the lambda, so a Gson is made only when this Retrofit is, and
    // DoubleCheck keeps that to once.
    this.gsonRetrofitProvider = DoubleCheck.provider(() -> networkModule.createGsonRetrofit(
        okHttpClientProvider.get(), networkModule.createGson()));
    this.searchApiServiceProvider = DoubleCheck.provider(
        () -> networkModule.createSearchApiService(moshiRetrofitProvider.get()));
    this.bounceApiServiceProvider = DoubleCheck.provider(
        () -> networkModule.createBounceApiService(moshiRetrofitProvider.get()));
    this.geoApiServiceProvider = DoubleCheck.provider(
        () -> networkModule.createGeoApiService(moshiRetrofitProvider.get()));
    this.userApiServiceProvider = DoubleCheck.provider(
        () -> networkModule.createUserApiService(moshiRetrofitProvider.get()));
    this.gameOfSympathyApiServiceProvider = DoubleCheck.provider(
        () -> networkModule.createGameOfSympathyApiService(moshiRetrofitProvider.get()));
    this.giftsApiServiceProvider = DoubleCheck.provider(
        () -> networkModule.createGiftsApiService(moshiRetrofitProvider.get()));
    this.memberInternationalApiServiceProvider = DoubleCheck.provider(
        () -> networkModule.createMemberInternationalApiService(moshiRetrofitProvider.get()));
    this.memberGetCoinsApiServiceProvider = DoubleCheck.provider(
        () -> networkModule.createMemberGetCoinsApiService(moshiRetrofitProvider.get()));
    this.pollsApiServiceProvider = DoubleCheck.provider(
        () -> networkModule.createPollsApiService(moshiRetrofitProvider.get()));
    this.similarMembersApiServiceProvider = DoubleCheck.provider(
        () -> networkModule.createSimilarMembersApiService(moshiRetrofitProvider.get()));
    this.memberProfileApiServiceV2Provider = DoubleCheck.provider(
        () -> networkModule.createMemberProfileApiServiceV2(moshiRetrofitProvider.get()));
    this.adApiServiceProvider = DoubleCheck.provider(
        () -> networkModule.createAdApiService(moshiRetrofitProvider.get()));
    this.likeOrNotApiServiceProvider = DoubleCheck.provider(
        () -> networkModule.createLikeOrNotApiService(moshiRetrofitProvider.get()));
    this.memberApiServiceProvider = DoubleCheck.provider(
        () -> networkModule.createMemberApiService(moshiRetrofitProvider.get()));
    this.memberSpendCoinsApiServiceProvider = DoubleCheck.provider(
        () -> networkModule.createMemberSpendCoinsApiService(moshiRetrofitProvider.get()));
    this.memberPhotosApiServiceProvider = DoubleCheck.provider(
        () -> networkModule.createMemberPhotosApiService(moshiRetrofitProvider.get()));
  }

  /**
   * NetworkCoreComponent.create starts here. networkCoreDependencies must be set before build().
   */
  public static Builder builder() {
    return new Builder();
  }

  @Override
  public NetworkHostDataStore networkHostDataStore() {
    return networkHostDataStoreProvider.get();
  }

  /**
   * Same cached store as networkHostDataStore().
   */
  @Override
  public NetworkHostDataStore getNetworkHostDataStore() {
    return networkHostDataStoreProvider.get();
  }

  /**
   * Returns the cached interceptor, the one passed to createOkHttpClient.
   */
  @Override
  public CoreInterceptor coreInterceptor() {
    return coreInterceptorProvider.get();
  }

  /**
   * The Moshi Retrofit that every service provider in this class builds from.
   */
  @Override
  public Retrofit retrofit() {
    return moshiRetrofitProvider.get();
  }

  /**
   * getRetrofit, alternateRetrofit, phoneNumberConfirmRetrofit and newMembersWidgetRetrofit all
   * return this one Gson Retrofit object.
   */
  @Override
  public Retrofit getRetrofit() {
    return gsonRetrofitProvider.get();
  }

  @Override
  public Retrofit alternateRetrofit() {
    return gsonRetrofitProvider.get();
  }

  /**
   * Not cached: each call runs Retrofit.create again and returns a new service object. The Moshi
   * Retrofit and its client underneath are still shared.
   */
  @Override
  public SocialNetworksVerifyHttpsDatasourceApi getSocialNetworksVerifyApi() {
    return moshiRetrofitProvider.get().create(SocialNetworksVerifyHttpsDatasourceApi.class);
  }

  @Override
  public Retrofit phoneNumberConfirmRetrofit() {
    return gsonRetrofitProvider.get();
  }

  @Override
  public Retrofit newMembersWidgetRetrofit() {
    return gsonRetrofitProvider.get();
  }

  @Override
  public SearchApiService searchApi() {
    return searchApiServiceProvider.get();
  }

  @Override
  public BounceApiService bounceApi() {
    return bounceApiServiceProvider.get();
  }

  @Override
  public GeoApiService geoApi() {
    return geoApiServiceProvider.get();
  }

  @Override
  public UserApiService userApi() {
    return userApiServiceProvider.get();
  }

  /**
   * Alias of userApi(), returning the same cached instance.
   */
  @Override
  public UserApiService getUserApiService() {
    return userApiServiceProvider.get();
  }

  @Override
  public GameOfSympathyApiService gameOfSympathyApi() {
    return gameOfSympathyApiServiceProvider.get();
  }

  @Override
  public GiftsApiService giftsApi() {
    return giftsApiServiceProvider.get();
  }

  /**
   * Alias of giftsApi(), returning the same cached instance.
   */
  @Override
  public GiftsApiService giftsApiService() {
    return giftsApiServiceProvider.get();
  }

  @Override
  public MemberInternationalApiService memberInternationalApi() {
    return memberInternationalApiServiceProvider.get();
  }

  @Override
  public MemberGetCoinsApiService memberGetCoinsApi() {
    return memberGetCoinsApiServiceProvider.get();
  }

  @Override
  public PollsApiService pollsApi() {
    return pollsApiServiceProvider.get();
  }

  @Override
  public SimilarMembersApiService similarMembersApi() {
    return similarMembersApiServiceProvider.get();
  }

  @Override
  public MemberProfileApiServiceV2 memberProfileApi() {
    return memberProfileApiServiceV2Provider.get();
  }

  /**
   * Alias of memberProfileApi(), returning the same cached instance.
   */
  @Override
  public MemberProfileApiServiceV2 getMemberProfileApiServiceV2() {
    return memberProfileApiServiceV2Provider.get();
  }

  @Override
  public AdApiService adApi() {
    return adApiServiceProvider.get();
  }

  @Override
  public LikeOrNotApiService likeOrNotApi() {
    return likeOrNotApiServiceProvider.get();
  }

  @Override
  public MemberApiService memberApi() {
    return memberApiServiceProvider.get();
  }

  /**
   * Alias of memberApi(), returning the same cached instance.
   */
  @Override
  public MemberApiService getMemberApiService() {
    return memberApiServiceProvider.get();
  }

  @Override
  public MemberSpendCoinsApiService memberSpendCoinsApi() {
    return memberSpendCoinsApiServiceProvider.get();
  }

  @Override
  public MemberPhotosApiService memberPhotosApiService() {
    return memberPhotosApiServiceProvider.get();
  }

  /**
   * Collects the two inputs. The setters reject null at once, and a later call replaces an earlier
   * value.
   */
  public static final class Builder {
    private NetworkModule networkModule;

    private NetworkCoreDependencies networkCoreDependencies;

    private Builder() {
    }

    /**
     * Optional. build() falls back to a new NetworkModule when none is set.
     */
    public Builder networkModule(NetworkModule networkModule) {
      this.networkModule = Preconditions.checkNotNull(networkModule);
      return this;
    }

    /**
     * Required. checkNotNull throws a NullPointerException on a null argument.
     */
    public Builder networkCoreDependencies(NetworkCoreDependencies networkCoreDependencies) {
      this.networkCoreDependencies = Preconditions.checkNotNull(networkCoreDependencies);
      return this;
    }

    public NetworkCoreComponent build() {
      // A component built without networkModule(...) still works, using a default-constructed
      // module.
      if (networkModule == null) {
        this.networkModule = new NetworkModule();
      }
      // Throws an IllegalStateException when networkCoreDependencies(...) was never called, since
      // the host store, client and interceptor chain all read from it.
      Preconditions.checkBuilderRequirement(networkCoreDependencies, NetworkCoreDependencies.class);
      return new DaggerNetworkCoreComponent(networkModule, networkCoreDependencies);
    }
  }
}
