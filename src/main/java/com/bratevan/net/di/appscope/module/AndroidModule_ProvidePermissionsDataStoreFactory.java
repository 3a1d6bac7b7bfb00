/*
 * Creates a PermissionsDataStore by passing the Context from its provider to AndroidModule on each
 * get(). A null store from the module is rejected with an exception rather than returned.
 */
package com.bratevan.net.di.appscope.module;

import android.content.Context;

import com.bratevan.net.data.permissions.PermissionsDataStore;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class AndroidModule_ProvidePermissionsDataStoreFactory implements Factory<PermissionsDataStore> {
  private AndroidModule module;

  private Provider<Context> contextProvider;

  public AndroidModule_ProvidePermissionsDataStoreFactory(AndroidModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public PermissionsDataStore get() {
    return providePermissionsDataStore(module, contextProvider.get());
  }

  public static PermissionsDataStore providePermissionsDataStore(AndroidModule instance,
      Context context) {
    // The static form needs an explicit module and Context and applies the same null check.
    return Preconditions.checkNotNullFromProvides(instance.providePermissionsDataStore(context));
  }
}
