/*
 * Supplies UrlsDataSource. It resolves a Context from contextProvider and passes it to
 * AndroidModule.provideUrlsDataSource. get() delegates to the static method, so both routes share
 * the same null check.
 */
package com.bratevan.net.di.appscope.module;

import android.content.Context;

import com.bratevan.net.data.common.urls.UrlsDataSource;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AndroidModule_ProvideUrlsDataSourceFactory implements Factory<UrlsDataSource> {
  private final AndroidModule module;

  private final Provider<Context> contextProvider;

  public AndroidModule_ProvideUrlsDataSourceFactory(AndroidModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public UrlsDataSource get() {
    // Nothing is kept between calls, so each get() fetches the Context and builds through the
    // module again.
    return provideUrlsDataSource(module, contextProvider.get());
  }

  public static UrlsDataSource provideUrlsDataSource(AndroidModule instance, Context context) {
    // A null from the module method raises NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideUrlsDataSource(context));
  }
}
