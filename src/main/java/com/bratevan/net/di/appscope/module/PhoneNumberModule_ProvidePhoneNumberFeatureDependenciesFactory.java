/*
 * Builds PhoneNumberFeatureDependencies from three inputs: CoreNetworkApi, PhoneVerifyApiService
 * and SmsRetrievedFeatureApi. get() resolves the three providers and passes the values, with the
 * stored module, to PhoneNumberModule.providePhoneNumberFeatureDependencies through the static
 * method.
 */
package com.bratevan.net.di.appscope.module;

import belrevia.core.network.api.CoreNetworkApi;
import belrevia.core.network.api.phone_number.PhoneVerifyApiService;
import belrevia.feature.phone_number.impl.di.PhoneNumberFeatureDependencies;
import belrevia.feature.sms_retrieved.api.SmsRetrievedFeatureApi;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PhoneNumberModule_ProvidePhoneNumberFeatureDependenciesFactory implements Factory<PhoneNumberFeatureDependencies> {
  private final PhoneNumberModule module;

  private final Provider<CoreNetworkApi> coreNetworkApiProvider;

  private final Provider<PhoneVerifyApiService> phoneVerifyServiceProvider;

  /**
   * This takes the SmsRetrievedFeatureApi binding itself, not its dependencies. Building these
   * dependencies therefore requires the SMS retrieval API to be resolvable first.
   */
  private final Provider<SmsRetrievedFeatureApi> smsRetrievedApiProvider;

  public PhoneNumberModule_ProvidePhoneNumberFeatureDependenciesFactory(PhoneNumberModule module,
      Provider<CoreNetworkApi> coreNetworkApiProvider,
      Provider<PhoneVerifyApiService> phoneVerifyServiceProvider,
      Provider<SmsRetrievedFeatureApi> smsRetrievedApiProvider) {
    this.module = module;
    this.coreNetworkApiProvider = coreNetworkApiProvider;
    this.phoneVerifyServiceProvider = phoneVerifyServiceProvider;
    this.smsRetrievedApiProvider = smsRetrievedApiProvider;
  }

  @Override
  public PhoneNumberFeatureDependencies get() {
    // Providers are queried left to right: network API, verify service, then SMS API. If the
    // verify service provider throws, the SMS API provider and the module method are never called.
    return providePhoneNumberFeatureDependencies(module, coreNetworkApiProvider.get(), phoneVerifyServiceProvider.get(), smsRetrievedApiProvider.get());
  }

  public static PhoneNumberFeatureDependencies providePhoneNumberFeatureDependencies(
      PhoneNumberModule instance, CoreNetworkApi coreNetworkApi,
      PhoneVerifyApiService phoneVerifyService, SmsRetrievedFeatureApi smsRetrievedFeatureApi) {
    // The arguments follow the module method's parameter order. A null result raises
    // NullPointerException instead of being returned.
    return Preconditions.checkNotNullFromProvides(instance.providePhoneNumberFeatureDependencies(coreNetworkApi, phoneVerifyService, smsRetrievedFeatureApi));
  }
}
