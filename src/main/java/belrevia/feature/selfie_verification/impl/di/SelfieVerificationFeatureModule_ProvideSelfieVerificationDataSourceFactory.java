/*
 * Adapts the module's provideSelfieVerificationDataSource method to Dagger's Factory interface. An
 * instance holds the module and two providers, and each get pulls fresh values and calls the
 * module again, so nothing is cached here. The static create method builds such an instance for a
 * component to wrap. The static proxy method calls the provide method directly with values the
 * caller already has.
 */
package belrevia.feature.selfie_verification.impl.di;

import android.content.Context;

import belrevia.core.network.api.member_photos_selfie.MemberPhotosSelfieApiService;
import belrevia.feature.selfie_verification.api.domain.SelfieVerificationDataSource;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class SelfieVerificationFeatureModule_ProvideSelfieVerificationDataSourceFactory implements Factory<SelfieVerificationDataSource> {
  private final SelfieVerificationFeatureModule module;

  private final Provider<Context> contextProvider;

  private final Provider<MemberPhotosSelfieApiService> apiServiceProvider;

  public SelfieVerificationFeatureModule_ProvideSelfieVerificationDataSourceFactory(
      SelfieVerificationFeatureModule module, Provider<Context> contextProvider,
      Provider<MemberPhotosSelfieApiService> apiServiceProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public SelfieVerificationDataSource get() {
    // The context provider is read before the API service provider. If either one throws, the
    // module is not called.
    return proxyProvideSelfieVerificationDataSource(module, contextProvider.get(), apiServiceProvider.get());
  }

  public static SelfieVerificationFeatureModule_ProvideSelfieVerificationDataSourceFactory create(
      SelfieVerificationFeatureModule module, Provider<Context> contextProvider,
      Provider<MemberPhotosSelfieApiService> apiServiceProvider) {
    return new SelfieVerificationFeatureModule_ProvideSelfieVerificationDataSourceFactory(module, contextProvider, apiServiceProvider);
  }

  /**
   * If the module returns null, this throws NullPointerException, so callers never receive null
   * from this path.
   */
  public static SelfieVerificationDataSource proxyProvideSelfieVerificationDataSource(
      SelfieVerificationFeatureModule instance, Context context,
      MemberPhotosSelfieApiService apiService) {
    return Preconditions.checkNotNullFromProvides(instance.provideSelfieVerificationDataSource(context, apiService));
  }
}
