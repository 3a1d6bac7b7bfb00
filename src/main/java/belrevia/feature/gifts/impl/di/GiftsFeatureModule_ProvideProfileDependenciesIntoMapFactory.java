/*
 * Exposes the GiftsFeatureDependencies as a BaseDependencies by passing it to
 * GiftsFeatureModule.provideBaseDependencies. get() resolves the dependencies provider on each
 * call, and a null from the module throws NullPointerException.
 */
package belrevia.feature.gifts.impl.di;

import com.bratevan.module_injector.BaseDependencies;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class GiftsFeatureModule_ProvideProfileDependenciesIntoMapFactory implements Factory<BaseDependencies> {
  private GiftsFeatureModule module;

  private Provider<GiftsFeatureDependencies> dependenciesProvider;

  public GiftsFeatureModule_ProvideProfileDependenciesIntoMapFactory(GiftsFeatureModule module,
      Provider<GiftsFeatureDependencies> dependenciesProvider) {
    this.module = module;
    this.dependenciesProvider = dependenciesProvider;
  }

  public static GiftsFeatureModule_ProvideProfileDependenciesIntoMapFactory create(
      GiftsFeatureModule module, Provider<GiftsFeatureDependencies> dependenciesProvider) {
    return new GiftsFeatureModule_ProvideProfileDependenciesIntoMapFactory(module, dependenciesProvider);
  }

  public static BaseDependencies provideProfileDependenciesIntoMap(GiftsFeatureModule instance,
      GiftsFeatureDependencies dependencies) {
    // Calls the module's provideBaseDependencies even though this static method has a different
    // name, so trace the value through the module method name.
    return Preconditions.checkNotNullFromProvides(instance.provideBaseDependencies(dependencies));
  }

  @Override
  public BaseDependencies get() {
    return provideProfileDependenciesIntoMap(module, dependenciesProvider.get());
  }
}
