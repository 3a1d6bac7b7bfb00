/*
 * Supplies UnitsStringDataSource, which AndroidModule.provideUnitsStringDataSource builds from a
 * ContextHolder rather than a plain Context. get() resolves the holder on each call and passes it
 * through the static method. That static method can also be called directly by code that already
 * holds a ContextHolder.
 */
package com.bratevan.net.di.appscope.module;

import com.bratevan.net.ContextHolder;
import com.bratevan.net.data.units.UnitsStringDataSource;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AndroidModule_ProvideUnitsStringDataSourceFactory implements Factory<UnitsStringDataSource> {
  private final AndroidModule module;

  private final Provider<ContextHolder> holderProvider;

  public AndroidModule_ProvideUnitsStringDataSourceFactory(AndroidModule module,
      Provider<ContextHolder> holderProvider) {
    this.module = module;
    this.holderProvider = holderProvider;
  }

  @Override
  public UnitsStringDataSource get() {
    // The holder is requested anew on each call. Whether callers share one holder instance depends
    // on holderProvider, not on this class.
    return provideUnitsStringDataSource(module, holderProvider.get());
  }

  public static UnitsStringDataSource provideUnitsStringDataSource(AndroidModule instance,
      ContextHolder holder) {
    // A null result from the module method raises NullPointerException instead of being returned.
    return Preconditions.checkNotNullFromProvides(instance.provideUnitsStringDataSource(holder));
  }
}
