/*
 * Supplies SharedPreferences to the dependency graph. It resolves a Context from contextProvider
 * and hands it to AndroidModule.provideSharedPreferences. get() goes through the static method, so
 * both routes run the same null check.
 */
package com.bratevan.net.di.appscope.module;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AndroidModule_ProvideSharedPreferencesFactory implements Factory<SharedPreferences> {
  private final AndroidModule module;

  private final Provider<Context> contextProvider;

  public AndroidModule_ProvideSharedPreferencesFactory(AndroidModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public SharedPreferences get() {
    // The Context is fetched on every call rather than at construction, and nothing is cached
    // here. Each get() therefore calls the module method again.
    return provideSharedPreferences(module, contextProvider.get());
  }

  public static SharedPreferences provideSharedPreferences(AndroidModule instance,
      Context context) {
    // checkNotNullFromProvides throws NullPointerException when the module method returns null, so
    // a null preferences object never reaches the caller.
    return Preconditions.checkNotNullFromProvides(instance.provideSharedPreferences(context));
  }
}
