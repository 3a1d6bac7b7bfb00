/*
 * Builds SmsRetrievedFeatureDependencies from a Context by delegating to
 * AndroidModule.provideSmsRetrieverFeatureDependencies. Its result type is the input that the
 * SmsRetrievedFeatureApi factory requests from its own provider.
 */
package com.bratevan.net.di.appscope.module;

import android.content.Context;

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
public final class AndroidModule_ProvideSmsRetrieverFeatureDependenciesFactory implements Factory<SmsRetrievedFeatureDependencies> {
  private final AndroidModule module;

  private final Provider<Context> contextProvider;

  public AndroidModule_ProvideSmsRetrieverFeatureDependenciesFactory(AndroidModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public SmsRetrievedFeatureDependencies get() {
    // The Context is resolved here, not in the constructor, so building the factory never touches
    // the Context binding. Each call pulls the Context again.
    return provideSmsRetrieverFeatureDependencies(module, contextProvider.get());
  }

  public static SmsRetrievedFeatureDependencies provideSmsRetrieverFeatureDependencies(
      AndroidModule instance, Context context) {
    // A null return from the module method ends in NullPointerException here rather than reaching
    // the feature that consumes these dependencies.
    return Preconditions.checkNotNullFromProvides(instance.provideSmsRetrieverFeatureDependencies(context));
  }
}
