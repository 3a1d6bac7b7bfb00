/*
 * Supplies SearchFilterData by passing an Android Context to UserModule.provideSearchFilterData.
 * get resolves the Context provider and routes through the static method, which makes the module
 * call and performs the null check.
 */
package com.bratevan.net.di.appscope.module;

import android.content.Context;

import belrevia.feature.my_profile_api.domain.old.SearchFilterData;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class UserModule_ProvideSearchFilterDataFactory implements Factory<SearchFilterData> {
  private UserModule module;

  private Provider<Context> contextProvider;

  public UserModule_ProvideSearchFilterDataFactory(UserModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public SearchFilterData get() {
    // The Context is resolved on each call rather than held by the factory.
    return provideSearchFilterData(module, contextProvider.get());
  }

  public static SearchFilterData provideSearchFilterData(UserModule instance, Context context) {
    // A null return from the module throws a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideSearchFilterData(context));
  }
}
