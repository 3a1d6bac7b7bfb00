/*
 * Obtains Android Resources by giving AndroidModule a ContextHolder drawn from its provider on
 * every get(). A null Resources object is rejected with an exception.
 */
package com.bratevan.net.di.appscope.module;

import android.content.res.Resources;

import com.bratevan.net.ContextHolder;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class AndroidModule_ProvideResourcesFactory implements Factory<Resources> {
  private AndroidModule module;

  private Provider<ContextHolder> contextHolderProvider;

  public AndroidModule_ProvideResourcesFactory(AndroidModule module,
      Provider<ContextHolder> contextHolderProvider) {
    this.module = module;
    this.contextHolderProvider = contextHolderProvider;
  }

  @Override
  public Resources get() {
    return provideResources(module, contextHolderProvider.get());
  }

  public static Resources provideResources(AndroidModule instance, ContextHolder contextHolder) {
    // The module decides how Resources are taken from the holder. This helper only forwards the
    // holder and rejects a null return.
    return Preconditions.checkNotNullFromProvides(instance.provideResources(contextHolder));
  }
}
