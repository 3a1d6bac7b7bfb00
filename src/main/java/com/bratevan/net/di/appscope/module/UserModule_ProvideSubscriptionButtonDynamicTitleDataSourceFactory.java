/*
 * Provides SubscriptionButtonDynamicTitleDataSource by passing the application instance to
 * UserModule.provideSubscriptionButtonDynamicTitleDataSource. The get method resolves the
 * application provider on each call and delegates to the static method, so both routes share one
 * implementation. A component that holds the application directly can call the static form without
 * going through a provider.
 */
package com.bratevan.net.di.appscope.module;

import com.bratevan.net.BrateVanApplication;
import com.bratevan.net.data.main.common.SubscriptionButtonDynamicTitleDataSource;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Supplies SubscriptionButtonDynamicTitleDataSource. It needs the BrateVanApplication type itself,
 * not just a Context.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class UserModule_ProvideSubscriptionButtonDynamicTitleDataSourceFactory implements Factory<SubscriptionButtonDynamicTitleDataSource> {
  private UserModule module;

  private Provider<BrateVanApplication> applicationProvider;

  public UserModule_ProvideSubscriptionButtonDynamicTitleDataSourceFactory(UserModule module,
      Provider<BrateVanApplication> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public SubscriptionButtonDynamicTitleDataSource get() {
    // Nothing is retained: every call asks the provider again and invokes the module again.
    return provideSubscriptionButtonDynamicTitleDataSource(module, applicationProvider.get());
  }

  public static SubscriptionButtonDynamicTitleDataSource provideSubscriptionButtonDynamicTitleDataSource(
      UserModule instance, BrateVanApplication application) {
    // A null return becomes a NullPointerException rather than being passed on to dependents.
    return Preconditions.checkNotNullFromProvides(instance.provideSubscriptionButtonDynamicTitleDataSource(application));
  }
}
