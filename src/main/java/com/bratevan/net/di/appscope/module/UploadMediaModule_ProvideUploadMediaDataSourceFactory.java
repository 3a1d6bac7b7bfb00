/*
 * Produces the UploadMediaDataSource by passing a Context and a CoreNetworkApi to
 * UploadMediaModule.provideDataSource. The get method resolves both providers and delegates to the
 * static provideDataSource, which holds the module call and the null check. Both entry points
 * therefore behave the same.
 */
package com.bratevan.net.di.appscope.module;

import android.content.Context;

import belrevia.core.network.api.CoreNetworkApi;
import belrevia.feature.feature_my_photo.domain.upload_media.UploadMediaDataSource;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class UploadMediaModule_ProvideUploadMediaDataSourceFactory implements Factory<UploadMediaDataSource> {
  private UploadMediaModule module;

  private Provider<Context> contextProvider;

  private Provider<CoreNetworkApi> coreNetworkApiProvider;

  public UploadMediaModule_ProvideUploadMediaDataSourceFactory(UploadMediaModule module,
      Provider<Context> contextProvider, Provider<CoreNetworkApi> coreNetworkApiProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.coreNetworkApiProvider = coreNetworkApiProvider;
  }

  @Override
  public UploadMediaDataSource get() {
    // Each call resolves both providers again, because this factory keeps no result between calls.
    return provideDataSource(module, contextProvider.get(), coreNetworkApiProvider.get());
  }

  public static UploadMediaDataSource provideDataSource(UploadMediaModule instance, Context context,
      CoreNetworkApi coreNetworkApi) {
    // The module must not return null; if it does, checkNotNullFromProvides throws a
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideDataSource(context, coreNetworkApi));
  }
}
