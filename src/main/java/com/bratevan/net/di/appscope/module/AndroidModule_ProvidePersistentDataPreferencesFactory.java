/*
 * Builds PersistentDataPreferences_ from a Context through AndroidModule. That type is the input
 * of the persistent-application-data-store factory in this package.
 */
package com.bratevan.net.di.appscope.module;

import android.content.Context;

import com.bratevan.net.utils.prefs.PersistentDataPreferences_;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class AndroidModule_ProvidePersistentDataPreferencesFactory implements Factory<PersistentDataPreferences_> {
  private AndroidModule module;

  private Provider<Context> contextProvider;

  public AndroidModule_ProvidePersistentDataPreferencesFactory(AndroidModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public PersistentDataPreferences_ get() {
    // Nothing is cached: every call fetches a Context and runs the module method again.
    return providePersistentDataPreferences(module, contextProvider.get());
  }

  public static PersistentDataPreferences_ providePersistentDataPreferences(AndroidModule instance,
      Context context) {
    // A null preferences object from the module throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.providePersistentDataPreferences(context));
  }
}
