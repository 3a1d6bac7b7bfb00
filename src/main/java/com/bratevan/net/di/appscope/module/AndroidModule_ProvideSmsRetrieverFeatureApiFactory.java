/*
 * Supplies SmsRetrievedFeatureApi. get() obtains SmsRetrievedFeatureDependencies from
 * dependenciesProvider and passes them to AndroidModule.provideSmsRetrieverFeatureApi. The factory
 * stores only the module and the provider, never a built API, so each get() resolves the
 * dependencies again and calls the module method again.
 */
package com.bratevan.net.di.appscope.module;

import belrevia.feature.sms_retrieved.api.SmsRetrievedFeatureApi;
import belrevia.feature.sms_retrieved.impl.di.SmsRetrievedFeatureDependencies;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AndroidModule_ProvideSmsRetrieverFeatureApiFactory implements Factory<SmsRetrievedFeatureApi> {
  private final AndroidModule module;

  private final Provider<SmsRetrievedFeatureDependencies> dependenciesProvider;

  public AndroidModule_ProvideSmsRetrieverFeatureApiFactory(AndroidModule module,
      Provider<SmsRetrievedFeatureDependencies> dependenciesProvider) {
    this.module = module;
    this.dependenciesProvider = dependenciesProvider;
  }

  @Override
  public SmsRetrievedFeatureApi get() {
    return provideSmsRetrieverFeatureApi(module, dependenciesProvider.get());
  }

  public static SmsRetrievedFeatureApi provideSmsRetrieverFeatureApi(AndroidModule instance,
      SmsRetrievedFeatureDependencies dependencies) {
    // The method is static, so a caller that already holds the dependencies can build the API
    // without a factory instance. A null from the module method raises NullPointerException
    // instead of being handed on.
    return Preconditions.checkNotNullFromProvides(instance.provideSmsRetrieverFeatureApi(dependencies));
  }
}
