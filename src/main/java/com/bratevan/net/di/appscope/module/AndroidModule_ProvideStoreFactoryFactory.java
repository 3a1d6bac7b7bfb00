/*
 * Supplies the MVIKotlin StoreFactory by calling AndroidModule.provideStoreFactory. That method
 * takes no arguments, so this factory holds only the module and no providers.
 */
package com.bratevan.net.di.appscope.module;

import com.arkivanov.mvikotlin.core.store.StoreFactory;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AndroidModule_ProvideStoreFactoryFactory implements Factory<StoreFactory> {
  private final AndroidModule module;

  public AndroidModule_ProvideStoreFactoryFactory(AndroidModule module) {
    this.module = module;
  }

  @Override
  public StoreFactory get() {
    // Nothing is cached, so every get() asks the module for a StoreFactory again.
    return provideStoreFactory(module);
  }

  public static StoreFactory provideStoreFactory(AndroidModule instance) {
    // checkNotNullFromProvides turns a null result into NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideStoreFactory());
  }
}
