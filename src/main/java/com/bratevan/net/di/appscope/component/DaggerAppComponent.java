/*
 * Assembles the app graph by calling module providers directly: the builder takes the Context, the
 * constructor creates the module objects and wraps five values in DoubleCheck providers, and each
 * interface method then composes provider calls at the moment it is asked. The core network API is
 * the hub, since nearly every path starts with coreNetworkApiProvider.get(), so whichever method
 * runs first builds it from the context. Values that are not behind a DoubleCheck are built anew
 * on each call, so two calls of the same method can return different objects. Several methods
 * resolve objects from Koin's global container, so Koin has to be started before they run.
 */
package com.bratevan.net.di.appscope.component;

import com.bratevan.net.di.myprofile.invisiblemember.InvisibleMemberModule;
import com.bratevan.net.ui.fragments.main.invisiblememberdialog.InvisibleMemberDialogFragment_MembersInjector;

import android.content.Context;
import belrevia.core.utils.domain.PrivateApplicationSettingsRepository;
import belrevia.feature.inapp_billing.api.InAppBillingFeatureApi;
import belrevia.feature.inapp_billing.api.domain.SpendCoinsRepository;
import belrevia.feature.inapp_billing.impl.data.SpendCoinsApiService;
import belrevia.feature.inapp_billing.impl.data.SpendCoinsRepositoryImpl;
import belrevia.feature.new_events_counter.api.NewEventsCounterFeatureApi;
import belrevia.feature.new_events_counter.api.domain.NewEventsCounterDataStore;
import kotlin.jvm.JvmClassMappingKt;
import org.koin.core.context.GlobalContext;

import belrevia.core.network.api.CoreNetworkApi;
import belrevia.core.network.impl.data.NetworkHostDataStore;
import belrevia.feature.my_profile_api.domain.MyProfileDataSource;
import belrevia.feature.app_events.api.domain.GlobalNewsDataSource;
import belrevia.feature.auth.api.AuthFeatureApi;
import belrevia.feature.auth.impl.di.AuthFeatureDependencies;
import belrevia.feature.gifts.impl.di.GiftsFeatureDependencies;
import belrevia.feature.gifts.impl.di.GiftsFeatureModule;
import belrevia.feature.like_or_not.impl.presentation.like_button.di.LikeButtonDependencies;
import belrevia.feature.profile.impl.presentation.profile.di.ProfileDependencies;
import belrevia.feature.my_profile_impl.presentation.edit_property.di.EditPropertyDependencies;
import com.bratevan.net.di.appscope.module.EditPropertyDependenciesImpl;
import belrevia.feature.my_profile_impl.presentation.international.agreed_languages.di.AgreedLanguagesDependencies;
import com.bratevan.net.di.appscope.module.AgreedLanguagesDependenciesImpl;
import belrevia.feature.my_profile_impl.presentation.international.speak_languages.di.SpeakLanguagesDependencies;
import com.bratevan.net.di.appscope.module.SpeakLanguagesDependenciesImpl;
import belrevia.feature.app_settings.impl.domain.about_member.di.AboutMemberFeatureDependencies;
import belrevia.feature.app_settings.impl.domain.about_subscription.di.AboutSubscriptionFeatureDependencies;
import com.bratevan.net.di.appscope.module.AboutMemberFeatureDependenciesImpl;
import com.bratevan.net.di.appscope.module.AboutSubscriptionFeatureDependenciesImpl;
import belrevia.core.utils.coroutine.ApplicationCoroutineScope;
import belrevia.feature.my_profile_impl.presentation.international.name_international.di.NameInternationalDependencies;
import com.bratevan.net.di.appscope.module.NameInternationalStoreModule;
import com.bratevan.net.di.appscope.module.NameInternationalStoreModule_ProvideNameInternationalDependenciesFactory;
import belrevia.feature.profile.impl.presentation.similar_users.di.SimilarUsersDependencies;
import com.bratevan.module_injector.BaseDependencies;
import belrevia.core.utils.SchedulersProvider;
import com.bratevan.net.ContextHolder;
import com.bratevan.net.business.innernotifications.InnerNotificationsInteractor;
import com.bratevan.net.data.innernotification.LongPollingApiService;
import com.bratevan.net.di.appscope.module.AndroidModule;
import com.bratevan.net.di.appscope.module.AnalyticsModule;
import com.bratevan.net.di.appscope.module.AnalyticsModule_ProvideAnalyticsDependenciesFactory;
import com.bratevan.net.di.appscope.module.AnalyticsModule_ProvideAnalyticsDependenciesIntoMapFactory;
import belrevia.feature.event_logging.impl.presentation.analytics.di.AnalyticsDependencies;
import com.bratevan.net.di.appscope.module.AndroidModule_ProvideRemoteDebugDataSourceFactory;
import com.bratevan.net.di.appscope.module.AndroidModule_ProvideSchedulersProviderFactory;
import com.bratevan.net.di.innernotification.InnerNotificationsModule;
import com.bratevan.net.di.innernotification.InnerNotificationsModule_ProvideChatImageUrlFactoryFactory;
import com.bratevan.net.di.innernotification.InnerNotificationsModule_ProvideInnerNotificationsMapperFactory;
import com.bratevan.net.di.innernotification.InnerNotificationsModule_ProvideInnerNotificationsRepositoryFactory;
import com.bratevan.net.di.innernotification.InnerNotificationsModule_ProvideInteractorFactory;
import com.bratevan.net.di.innernotification.InnerNotificationsModule_ProvideMessageMapperFactory;
import com.bratevan.net.di.innernotification.retrofit.LongPollingRetrofitModule;
import com.bratevan.net.di.innernotification.retrofit.LongPollingRetrofitModule_ProvideOkHttpClientFactory;
import com.bratevan.net.di.innernotification.retrofit.LongPollingRetrofitModule_ProvideRetrofitFactory;
import com.bratevan.net.di.appscope.module.AuthComponent;
import com.bratevan.net.di.appscope.module.DeviceAccountsModule;
import com.bratevan.net.di.appscope.module.DeviceInfoModule;
import com.bratevan.net.di.appscope.module.MainAppModule;
import com.bratevan.net.impl.di.MainDependencies;
import com.github.terrakok.cicerone.Router;
import belrevia.feature.email_confirm_popup.impl.di.ConfirmEmailFeatureDependencies;
import com.bratevan.net.di.appscope.module.ConfirmEmailFeatureDependenciesImpl;
import com.bratevan.net.di.appscope.module.GoogleConnectModule;
import com.bratevan.net.di.appscope.module.CountryCodesDependenciesImpl;
import com.bratevan.net.di.appscope.module.PhoneNumberConfirmPopupFeatureDependenciesImpl;
import com.bratevan.net.di.appscope.module.PhoneNumberModule;
import com.bratevan.net.di.appscope.module.PhoneNumberModule_ProvidePhoneNumberFeatureDependenciesFactory;
import belrevia.core.network.api.phone_number.PhoneVerifyApiService;
import belrevia.feature.phone_number.api.PhoneNumberFeatureApi;
import belrevia.feature.phone_number.impl.presentation.country_codes.di.CountryCodesDependencies;
import belrevia.feature.phone_number_confirm_popup.impl.di.PhoneNumberConfirmPopupFeatureDependencies;
import belrevia.core.app_variants.api.domain.BuildConfigDataSource;
import belrevia.feature.social_networks.impl.presentation.google_connect.di.GoogleConnectDependencies;
import org.koin.java.KoinJavaComponent;
import java.util.Map;

import com.bratevan.net.di.appscope.module.AndroidModule_ProvideFavoriteMembersWidgetApiFactory;
import com.bratevan.net.di.appscope.module.AndroidModule_ProvideFavoriteMembersWidgetDependenciesFactory;
import com.bratevan.net.di.appscope.module.AndroidModule_ProvideNewMembersWidgetApiFactory;
import com.bratevan.net.di.appscope.module.AndroidModule_ProvideNewMembersWidgetDependenciesFactory;
import com.bratevan.net.di.appscope.worker.BelreviaWorkerFactory;
import belrevia.feature.feature_my_photo.domain.MyPhotoDataSource;
import belrevia.feature.feature_my_photo.domain.upload_media.UploadMediaDataSource;
import belrevia.feature.feature_my_photo.impl.di.MyPhotoFeatureDependencies;
import belrevia.feature.feature_my_photo.impl.presentation.upload_my_photo_selector.di.UploadMediaFeatureDependencies;
import belrevia.feature.selfie_verification.api.SelfieVerificationFeatureApi;
import com.bratevan.net.data.main.chat.ChatApiService;
import com.bratevan.net.di.appscope.module.AndroidModule_ProvideBelreviaWorkerFactoryFactory;
import com.bratevan.net.di.appscope.module.MyPhotoFeatureModule;
import com.bratevan.net.di.appscope.module.UploadMediaModule;
import com.bratevan.net.di.appscope.module.UploadMediaModuleKt;
import com.bratevan.net.di.appscope.module.UploadMediaModule_ProvideUploadMediaDataSourceFactory;
import belrevia.feature.server_driven_app_config.api.ServerDrivenAppConfigFeatureApi;
import com.bratevan.net.di.appscope.module.ServerDrivenAppConfigModule;
import com.bratevan.net.di.appscope.module.ServerDrivenAppConfigModule_ProvideServerDrivenAppConfigFeatureApiFactory;
import com.bratevan.net.di.appscope.module.ServerDrivenAppConfigModule_ProvideServerDrivenAppConfigFeatureDependenciesFactory;
import com.bratevan.net.models.mappers.main.chat.PortionMessagesMapper;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * AppComponent over its modules: the network core is made once per component; the other
 * providers are unscoped and run on each request, as their modules say (the dependencies map too).
 */
@DaggerGenerated
public final class DaggerAppComponent implements AppComponent {
  /**
   * The Context bound through the builder, never null. It is handed to most providers and to the
   * network core's dependencies.
   */
  private final Context context;

  /**
   * One module instance used by most paths. Nothing it returns is cached in this class unless it
   * passes through one of the DoubleCheck fields below.
   */
  private final AndroidModule androidModule;

  private final MainAppModule mainAppModule;

  private final AuthComponent authComponent;

  private final DeviceAccountsModule deviceAccountsModule;

  private final DeviceInfoModule deviceInfoModule;

  private final GiftsFeatureModule giftsFeatureModule;

  private final InnerNotificationsModule innerNotificationsModule;

  private final LongPollingRetrofitModule longPollingRetrofitModule;

  private final AnalyticsModule analyticsModule;

  private final ServerDrivenAppConfigModule serverDrivenAppConfigModule;

  /**
   * Memoised network core. The first get() builds it and every later get() returns that instance,
   * so all features in this graph share one core.
   */
  private final Provider<CoreNetworkApi> coreNetworkApiProvider;

  /**
   * Memoised so the long poll is assembled at most once per component, whoever asks for it first.
   */
  private final Provider<InnerNotificationsInteractor> innerNotificationsInteractorProvider;

  /**
   * Memoised worker factory. Building it also forces the upload data source and the selfie feature
   * below.
   */
  private final Provider<BelreviaWorkerFactory> belreviaWorkerFactoryProvider;

  private final MyPhotoFeatureModule myPhotoFeatureModule;

  private final UploadMediaModule uploadMediaModule;

  /**
   * Shared by the worker factory, myPhotoDataSource and the upload-media feature's dependencies,
   * so all of them see the same upload data source.
   */
  private final Provider<UploadMediaDataSource> uploadMediaDataSourceProvider;

  /**
   * Used only by the worker factory. It is memoised so the selfie feature is built once even if
   * that factory path were called again.
   */
  private final Provider<SelfieVerificationFeatureApi> selfieVerificationFeatureApiProvider;

  /**
   * Nothing is built here beyond the module objects. The DoubleCheck lambdas run only on their
   * first get(), which is why fields assigned later in the constructor (uploadMediaModule, the
   * later providers) are already set by the time a lambda reads them.
   */
  private DaggerAppComponent(Context context) {
    this.context = context;
    this.androidModule = new AndroidModule();
    this.mainAppModule = new MainAppModule();
    this.authComponent = new AuthComponent();
    this.deviceAccountsModule = new DeviceAccountsModule();
    this.deviceInfoModule = new DeviceInfoModule();
    this.giftsFeatureModule = new GiftsFeatureModule();
    this.innerNotificationsModule = new InnerNotificationsModule();
    this.longPollingRetrofitModule = new LongPollingRetrofitModule();
    this.analyticsModule = new AnalyticsModule();
    this.serverDrivenAppConfigModule = new ServerDrivenAppConfigModule();
    // The network core's dependencies are made from the context and then turned into the API.
    // DoubleCheck uses double-checked locking, so concurrent first calls still build a single
    // instance.
    this.coreNetworkApiProvider = DoubleCheck.provider(() -> androidModule.provideNetworkApi(
        androidModule.provideNetworkCoreDependencies(context)));
    // A method reference, so the interactor's whole construction is deferred until
    // innerNotificationsInteractor() is first called.
    this.innerNotificationsInteractorProvider = DoubleCheck.provider(this::newInnerNotificationsInteractor);
    this.belreviaWorkerFactoryProvider = DoubleCheck.provider(this::newBelreviaWorkerFactory);
    this.myPhotoFeatureModule = new MyPhotoFeatureModule();
    this.uploadMediaModule = new UploadMediaModule();
    // Calls coreNetworkApiProvider.get() inside the lambda, so asking for the upload data source
    // first also builds the network core.
    this.uploadMediaDataSourceProvider = DoubleCheck.provider(() -> UploadMediaModule_ProvideUploadMediaDataSourceFactory.provideDataSource(
        uploadMediaModule, context, coreNetworkApiProvider.get()));
    // The selfie feature's dependencies take the context and the shared core; the feature API is
    // then built from them, once.
    this.selfieVerificationFeatureApiProvider = DoubleCheck.provider(() -> androidModule.provideSelfieVerificationFeatureApi(
        androidModule.provideSelfieVerificationFeatureDependencies(context, coreNetworkApiProvider.get())));
  }

  /**
   * The only way to obtain the component; build() fails unless context() was called first.
   */
  public static AppComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Takes the core the caller already fetched, so it does not call get() again. It builds the
   * config dependencies, then the API, on every call: one mainDependencies() call makes two of
   * these, one directly and one inside authFeatureDependencies().
   */
  private ServerDrivenAppConfigFeatureApi serverDrivenAppConfigFeatureApi(CoreNetworkApi coreNetworkApi) {
    return ServerDrivenAppConfigModule_ProvideServerDrivenAppConfigFeatureApiFactory.provideFeatureApi(serverDrivenAppConfigModule,
        ServerDrivenAppConfigModule_ProvideServerDrivenAppConfigFeatureDependenciesFactory.provideFeatureDependencies(
            serverDrivenAppConfigModule, context, coreNetworkApi));
  }

  /**
   * The arguments follow provideAuthFeatureDependencies's parameter order. provideMemberApiService
   * is called twice, once directly and once for the event logging source, each a separate call.
   * checkNotNullFromProvides throws if the module returns null, so a null never reaches the auth
   * feature.
   */
  private AuthFeatureDependencies authFeatureDependencies() {
    CoreNetworkApi coreNetworkApi = coreNetworkApiProvider.get();
    return Preconditions.checkNotNullFromProvides(authComponent.provideAuthFeatureDependencies(
        androidModule.provideGlobalRouting(),
        coreNetworkApi,
        androidModule.provideMemberApiService(coreNetworkApi),
        androidModule.provideSocialNetworksFeatureApi(coreNetworkApi),
        deviceAccountsModule.buildDeviceAccountsFeatureApi(
            deviceAccountsModule.provideDeviceAccountsFeatureDependencies(context)),
        androidModule.provideUploadPhotosFeatureApi(),
        androidModule.provideSmsRetrieverFeatureApi(
            androidModule.provideSmsRetrieverFeatureDependencies(context)),
        serverDrivenAppConfigFeatureApi(coreNetworkApi),
        androidModule.provideEventLoggingDataSource(context, androidModule.provideGlobalNewsDataSource(),
            androidModule.provideMemberApiService(coreNetworkApi), coreNetworkApi,
            androidModule.provideDispatchersProvider(), androidModule.provideApplicationCoroutineScope()),
        androidModule.provideCrashlyticsLog()));
  }

  /**
   * Each call wraps a freshly built set of auth dependencies; mainDependencies() calls it once per
   * call of its own.
   */
  private AuthFeatureApi authFeatureApi() {
    return authComponent.buildAuthFeatureApi(authFeatureDependencies());
  }

  /**
   * New gift dependencies per call, over the shared core, the global routing, the dispatchers and
   * the app coroutine scope.
   */
  private GiftsFeatureDependencies giftsFeatureDependencies() {
    return Preconditions.checkNotNullFromProvides(giftsFeatureModule.provideGiftsFeatureDependencies(
        coreNetworkApiProvider.get(),
        androidModule.provideGlobalRouting(),
        androidModule.provideDispatchersProvider(),
        androidModule.provideApplicationCoroutineScope()));
  }

  @Override
  public MainDependencies mainDependencies() {
    // The core is read once and reused for the device info feature, its config API and the member
    // service, so one call makes a single get() here besides the ones inside authFeatureApi().
    CoreNetworkApi coreNetworkApi = coreNetworkApiProvider.get();
    // Also builds a whole auth feature API and a device info feature API on each call; calling
    // mainDependencies() twice gives two of each over the same core.
    return Preconditions.checkNotNullFromProvides(mainAppModule.provideMainDependencies(
        context,
        androidModule.provideInAppUpdateRepository(),
        authFeatureApi(),
        androidModule.provideAdvertisingRepository(),
        deviceInfoModule.buildDeviceInfoFeatureApi(deviceInfoModule.provideDeviceInfoFeatureDependencies(
            context, coreNetworkApi, serverDrivenAppConfigFeatureApi(coreNetworkApi),
            androidModule.provideApplicationCoroutineScope())),
        androidModule.providePushNotificationChannelsDataStore(androidModule.provideContextHolder(context)),
        androidModule.providePermissionsDataStore(context),
        androidModule.provideDispatchersProvider(),
        androidModule.provideRouter(),
        androidModule.providePromoRouter(),
        androidModule.provideGlobalRouting(),
        androidModule.provideNavigatorHolder(),
        androidModule.provideMemberApiService(coreNetworkApi)));
  }

  /** Through the first commit's factories of InnerNotificationsModule and LongPollingRetrofitModule. */
  private InnerNotificationsInteractor newInnerNotificationsInteractor() {
    // Runs only through the DoubleCheck at construction, so this body executes at most once per
    // component.
    CoreNetworkApi coreNetworkApi = coreNetworkApiProvider.get();
    // One host store is taken and handed to the OkHttp client, the Retrofit instance and the chat
    // image URL factory, so all three read the same store.
    NetworkHostDataStore networkHostDataStore = androidModule.provideNetworkHostDataStore(context);
    // The same profile source feeds both the interactor and the message mapper.
    MyProfileDataSource myProfileDataSource = androidModule.provideMyProfileDataSource();
    // The long-poll stack is built from the inside out: logging store, host store and user
    // preferences make the OkHttp client, that client with Gson and the host store makes the
    // Retrofit, and Retrofit makes the service.
    LongPollingApiService longPollingApiService = longPollingRetrofitModule.provideLongPollingApiService(
        LongPollingRetrofitModule_ProvideRetrofitFactory.proxyProvideRetrofit(longPollingRetrofitModule,
            LongPollingRetrofitModule_ProvideOkHttpClientFactory.proxyProvideOkHttpClient(longPollingRetrofitModule,
                longPollingRetrofitModule.provideLpRestLoggingDataStore(), networkHostDataStore,
                androidModule.provideUserAppPreferencesDataSource()),
            longPollingRetrofitModule.provideGson(), networkHostDataStore));
    // The repository gets two services: the long-poll one above and a confirm service taken from
    // the network core, so the poll and its confirmations go through different Retrofit instances.
    return InnerNotificationsModule_ProvideInteractorFactory.proxyProvideInteractor(innerNotificationsModule,
        myProfileDataSource,
        InnerNotificationsModule_ProvideChatImageUrlFactoryFactory.proxyProvideChatImageUrlFactory(innerNotificationsModule, networkHostDataStore),
        InnerNotificationsModule_ProvideInnerNotificationsRepositoryFactory.proxyProvideInnerNotificationsRepository(innerNotificationsModule,
            longPollingApiService,
            innerNotificationsModule.provideConfirmLongPollingApiService(coreNetworkApi),
            InnerNotificationsModule_ProvideInnerNotificationsMapperFactory.proxyProvideInnerNotificationsMapper(innerNotificationsModule,
                InnerNotificationsModule_ProvideMessageMapperFactory.proxyProvideMessageMapper(innerNotificationsModule,
                    innerNotificationsModule.provideChatStringResourcesProvider(androidModule.provideContextHolder(context)),
                    myProfileDataSource))),
        androidModule.providePrivateApplicationSettingsRepository(context),
        androidModule.provideGlobalNewsDataSource(),
        AndroidModule_ProvideRemoteDebugDataSourceFactory.provideRemoteDebugDataSource(androidModule,
            androidModule.provideRemoteDebugApiService(coreNetworkApi)),
        AndroidModule_ProvideSchedulersProviderFactory.provideSchedulersProvider(androidModule));
  }

  /**
   * Through the first commit's factories: each widget's dependencies, then its API; the photo
   * uploads' data source and the selfie feature, one each for the app.
   */
  private BelreviaWorkerFactory newBelreviaWorkerFactory() {
    // The core is read once and reused by both widget paths and the chat service.
    CoreNetworkApi coreNetworkApi = coreNetworkApiProvider.get();
    // Each widget's dependencies are built, then its API. The two widgets get separate
    // AppEventsFeatureApi and AppLocaleFeatureApi calls. The mapper's chat image URL factory gets
    // its own host store call, not the one the interactor path used.
    return AndroidModule_ProvideBelreviaWorkerFactoryFactory.provideBelreviaWorkerFactory(androidModule,
        AndroidModule_ProvideNewMembersWidgetApiFactory.provideNewMembersWidgetApi(androidModule,
            AndroidModule_ProvideNewMembersWidgetDependenciesFactory.proxyProvideNewMembersWidgetDependencies(androidModule,
                context, coreNetworkApi, androidModule.provideSearchCriteriaFeatureApi(),
                androidModule.provideAppEventsFeatureApi(), androidModule.provideAppLocaleFeatureApi(context))),
        AndroidModule_ProvideFavoriteMembersWidgetApiFactory.provideFavoriteMembersWidgetApi(androidModule,
            AndroidModule_ProvideFavoriteMembersWidgetDependenciesFactory.proxyProvideFavoriteMembersWidgetDependencies(androidModule,
                context, coreNetworkApi, androidModule.provideAppEventsFeatureApi(), androidModule.provideAppLocaleFeatureApi(context))),
        uploadMediaDataSourceProvider.get(),
        coreNetworkApi.alternateRetrofit().create(ChatApiService.class),
        selfieVerificationFeatureApiProvider.get(),
        new PortionMessagesMapper(UploadMediaModuleKt.lazyMyProfileDataSource(),
            innerNotificationsModule.provideChatImageUrlFactory(androidModule.provideNetworkHostDataStore(context))));
  }

  /**
   * A new data source on each call over the shared upload data source. componentDependencies()
   * calls this twice, so the photo and upload-media entries wrap different instances that share
   * one upload source.
   */
  private MyPhotoDataSource myPhotoDataSource() {
    return Preconditions.checkNotNullFromProvides(myPhotoFeatureModule.provideMyPhotoDataSource(coreNetworkApiProvider.get(),
        uploadMediaDataSourceProvider.get(), androidModule.provideDispatchersProvider(),
        androidModule.provideApplicationCoroutineScope()));
  }

  /** InvisibleMemberModule's interactor, the news and the schedulers, through the fragment's members injector. */
  @Override
  public FeatureComponent getFeatureComponent() {
    // The returned lambda is the whole FeatureComponent. Each inject call makes a new
    // InvisibleMemberModule and interactor, then fills the fragment's three fields.
    return fragment -> {
      InvisibleMemberDialogFragment_MembersInjector.injectInteractor(fragment, new InvisibleMemberModule()
          .provideInvisibleMemberInteractor(coreNetworkApiProvider.get(), androidModule.provideMyProfileDataSource()));
      // The news source and schedulers come straight from the android module on every injection,
      // with nothing cached here.
      InvisibleMemberDialogFragment_MembersInjector.injectNewsDataSource(fragment, androidModule.provideGlobalNewsDataSource());
      InvisibleMemberDialogFragment_MembersInjector.injectSchedulersProvider(fragment,
          AndroidModule_ProvideSchedulersProviderFactory.provideSchedulersProvider(androidModule));
    };
  }

  @Override
  public BelreviaWorkerFactory belreviaWorkerFactory() {
    // Returns the memoised factory, building it and its widget APIs on the first call.
    return belreviaWorkerFactoryProvider.get();
  }

  @Override
  public InnerNotificationsInteractor innerNotificationsInteractor() {
    // Returns the memoised interactor, so every caller shares one long poll.
    return innerNotificationsInteractorProvider.get();
  }

  @Override
  public CoreNetworkApi coreNetworkApi() {
    // The same core instance that every other method of this class uses.
    return coreNetworkApiProvider.get();
  }

  @Override
  public Router router() {
    // Not memoised here; whether callers share one router is up to AndroidModule.
    return androidModule.provideRouter();
  }

  @Override
  public InAppBillingFeatureApi inAppBillingFeatureApi() {
    // The repository is built now, before the API is returned: the spend-coins service from the
    // core's alternate Retrofit and the profile source from Koin. The returned API hands back that
    // same repository on each use, but every call of this method builds a new one.
    SpendCoinsRepository spendCoinsRepository = new SpendCoinsRepositoryImpl(
        coreNetworkApiProvider.get().alternateRetrofit().create(SpendCoinsApiService.class),
        GlobalContext.INSTANCE.get().get(JvmClassMappingKt.getKotlinClass(MyProfileDataSource.class), null, null));
    return () -> spendCoinsRepository;
  }

  @Override
  public NewEventsCounterFeatureApi newEventsCounterFeatureApi() {
    // Unlike the billing API, the Koin lookup runs each time the returned API is asked for its
    // store, not when the API is made.
    return () -> GlobalContext.INSTANCE.get().get(JvmClassMappingKt.getKotlinClass(NewEventsCounterDataStore.class), null, null);
  }

  @Override
  public PrivateApplicationSettingsRepository privateApplicationSettingsRepository() {
    // A new call to the module with the context on each request.
    return androidModule.providePrivateApplicationSettingsRepository(context);
  }

  @Override
  public GlobalNewsDataSource globalNewsDataSource() {
    // Also used inside the interactor and worker paths, each through its own provider call.
    return androidModule.provideGlobalNewsDataSource();
  }

  @Override
  public ContextHolder contextHolder() {
    // The context holder is asked of the module afresh here, as on the other paths that need it.
    return androidModule.provideContextHolder(context);
  }

  @Override
  public SchedulersProvider schedulersProvider() {
    // The same provider the interactor and the invisible-member injection use, called again here.
    return AndroidModule_ProvideSchedulersProviderFactory.provideSchedulersProvider(androidModule);
  }

  @Override
  public Map<Class<?>, BaseDependencies> componentDependencies() {
    // One core for the whole map. The phone number feature API is built once below and shared by
    // the confirm popup and the country codes entries.
    CoreNetworkApi coreNetworkApi = coreNetworkApiProvider.get();
    GoogleConnectModule googleConnectModule = new GoogleConnectModule();
    PhoneNumberModule phoneNumberModule = new PhoneNumberModule();
    PhoneNumberFeatureApi phoneNumberFeatureApi = phoneNumberModule.providePhoneNumberFeatureApi(
        PhoneNumberModule_ProvidePhoneNumberFeatureDependenciesFactory.providePhoneNumberFeatureDependencies(phoneNumberModule,
            coreNetworkApi, coreNetworkApi.getRetrofit().create(PhoneVerifyApiService.class),
            androidModule.provideSmsRetrieverFeatureApi(androidModule.provideSmsRetrieverFeatureDependencies(context))));
    // Each key is the dependencies interface a feature looks up, and its value is built now. Every
    // entry is new on each call, including a fresh set of auth dependencies with its own config
    // API.
    return MapBuilder.<Class<?>, BaseDependencies>newMapBuilder(12)
        .put(AuthFeatureDependencies.class, authComponent.asBaseDependencies(authFeatureDependencies()))
        .put(ProfileDependencies.class, androidModule.provideProfileDependenciesIntoMap(
            androidModule.provideProfileDependencies(context, coreNetworkApi)))
        .put(SimilarUsersDependencies.class, androidModule.provideSimilarUsersDependenciesIntoMap(
            androidModule.provideSimilarUsersDependencies(coreNetworkApi)))
        .put(LikeButtonDependencies.class, androidModule.provideLikeButtonDependenciesIntoMap(
            androidModule.provideLikeButtonDependencies(androidModule.provideDispatchersProvider())))
        .put(GiftsFeatureDependencies.class, giftsFeatureModule.provideBaseDependencies(giftsFeatureDependencies()))
        .put(MyPhotoFeatureDependencies.class, myPhotoFeatureModule.asBaseDependencies(
            myPhotoFeatureModule.provideMyPhotoFeatureDependencies(myPhotoDataSource(), androidModule.provideDispatchersProvider())))
        .put(UploadMediaFeatureDependencies.class, myPhotoFeatureModule.provideUploadMediaFeatureDependencies(
            myPhotoDataSource(), uploadMediaDataSourceProvider.get(), androidModule.provideDispatchersProvider()))
        .put(AnalyticsDependencies.class, AnalyticsModule_ProvideAnalyticsDependenciesIntoMapFactory.provideAnalyticsDependenciesIntoMap(analyticsModule,
            AnalyticsModule_ProvideAnalyticsDependenciesFactory.provideAnalyticsDependencies(analyticsModule, context,
                androidModule.provideDispatchersProvider())))
        .put(ConfirmEmailFeatureDependencies.class, new ConfirmEmailFeatureDependenciesImpl(androidModule.provideRouter(), coreNetworkApi))
        .put(GoogleConnectDependencies.class, googleConnectModule.provideBaseDependencies(googleConnectModule.provideGoogleConnectDependencies(
            androidModule.provideStoreFactory(),
            googleConnectModule.provideSocialNetworksVerifyRepository(context, coreNetworkApi,
                KoinJavaComponent.get(BuildConfigDataSource.class), androidModule.provideApplicationCoroutineScope()),
            androidModule.provideDispatchersProvider(), androidModule.provideApplicationCoroutineScope())))
        .put(PhoneNumberConfirmPopupFeatureDependencies.class,
            new PhoneNumberConfirmPopupFeatureDependenciesImpl(context, phoneNumberFeatureApi, androidModule.provideRouter()))
        .put(CountryCodesDependencies.class, new CountryCodesDependenciesImpl(phoneNumberFeatureApi, androidModule.provideDispatchersProvider()))
        .put(EditPropertyDependencies.class, new EditPropertyDependenciesImpl())
        .put(AgreedLanguagesDependencies.class, new AgreedLanguagesDependenciesImpl())
        .put(SpeakLanguagesDependencies.class, new SpeakLanguagesDependenciesImpl(coreNetworkApi))
        .put(AboutMemberFeatureDependencies.class, new AboutMemberFeatureDependenciesImpl(context, androidModule.provideRouter(), coreNetworkApi))
        .put(AboutSubscriptionFeatureDependencies.class, new AboutSubscriptionFeatureDependenciesImpl(androidModule.provideRouter()))
        .put(NameInternationalDependencies.class, NameInternationalStoreModule_ProvideNameInternationalDependenciesFactory.provideNameInternationalDependencies(
            new NameInternationalStoreModule(),
            () -> GlobalContext.INSTANCE.get().get(JvmClassMappingKt.getKotlinClass(MyProfileDataSource.class), null, null),
            androidModule.provideDispatchersProvider(),
            GlobalContext.INSTANCE.get().get(JvmClassMappingKt.getKotlinClass(ApplicationCoroutineScope.class), null, null)))
        .build();
  }

  /**
   * Holds the context between context() and build(); each build() makes a separate component with
   * its own memoised values.
   */
  private static final class Builder implements AppComponent.Builder {
    private Context context;

    @Override
    public Builder context(Context context) {
      // Throws at once on a null context, so the error shows at the call site rather than at
      // build().
      this.context = Preconditions.checkNotNull(context);
      return this;
    }

    @Override
    public AppComponent build() {
      // Throws IllegalStateException naming Context if context() was never called.
      Preconditions.checkBuilderRequirement(context, Context.class);
      return new DaggerAppComponent(context);
    }
  }
}
