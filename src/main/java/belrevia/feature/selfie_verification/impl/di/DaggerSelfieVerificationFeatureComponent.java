/*
 * Builds the object graph that supplies a SelfieVerificationDataSource. The Builder needs a
 * dependencies object, creates a default module if none is set, and passes both to the component
 * implementation. The implementation wires two providers (context and selfie API service) into a
 * module factory and wraps that factory in DoubleCheck. The first getSelfieVerificationDataSource
 * call runs the module's provide method. Later calls on the same component return that instance.
 * Each build creates a separate component with its own data source.
 */
package belrevia.feature.selfie_verification.impl.di;

import android.content.Context;

import belrevia.core.network.api.member_photos_selfie.MemberPhotosSelfieApiService;
import belrevia.feature.selfie_verification.api.domain.SelfieVerificationDataSource;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

@DaggerGenerated
public final class DaggerSelfieVerificationFeatureComponent {
  /**
   * Each call returns a new, empty Builder, so settings are never shared between builds.
   */
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    /**
     * The shown Builder assigns this field only in build, and only when it is still null.
     */
    private SelfieVerificationFeatureModule selfieVerificationFeatureModule;

    private SelfieVerificationFeatureDependencies selfieVerificationFeatureDependencies;

    private Builder() {
    }

    /**
     * A null argument throws NullPointerException here, so the failure points at the caller rather
     * than at build. Calling this twice keeps the last value.
     */
    public Builder setDependencies(SelfieVerificationFeatureDependencies dependencies) {
      this.selfieVerificationFeatureDependencies = Preconditions.checkNotNull(dependencies);
      return this;
    }

    /**
     * Calling build without setDependencies makes checkBuilderRequirement throw
     * IllegalStateException, and no component is created. Building the same Builder twice gives
     * two components that share one module and one dependencies object.
     */
    public SelfieVerificationFeatureComponent build() {
      if (selfieVerificationFeatureModule == null) {
        this.selfieVerificationFeatureModule = new SelfieVerificationFeatureModule();
      }
      Preconditions.checkBuilderRequirement(selfieVerificationFeatureDependencies, SelfieVerificationFeatureDependencies.class);
      return new SelfieVerificationFeatureComponentImpl(selfieVerificationFeatureModule, selfieVerificationFeatureDependencies);
    }
  }

  private static final class SelfieVerificationFeatureComponentImpl extends SelfieVerificationFeatureComponent {
    private final SelfieVerificationFeatureComponentImpl selfieVerificationFeatureComponentImpl = this;

    Provider<SelfieVerificationDataSource> provideSelfieVerificationDataSourceProvider;

    Provider<Context> contextProvider;

    Provider<MemberPhotosSelfieApiService> memberPhotosSelfieApiServiceProvider;

    SelfieVerificationFeatureComponentImpl(
        SelfieVerificationFeatureModule selfieVerificationFeatureModuleParam,
        SelfieVerificationFeatureDependencies selfieVerificationFeatureDependenciesParam) {

      initialize(selfieVerificationFeatureModuleParam, selfieVerificationFeatureDependenciesParam);
    }

    /**
     * The order matters: the context and API providers must be assigned before the factory is
     * created. Otherwise create would capture null providers and fail on the first get.
     */
    private void initialize(
        final SelfieVerificationFeatureModule selfieVerificationFeatureModuleParam,
        final SelfieVerificationFeatureDependencies selfieVerificationFeatureDependenciesParam) {

      // These providers do not read any value yet. They call the dependencies object each time get
      // runs, which with DoubleCheck happens only on the first data source request.
      this.contextProvider = new ContextProvider(selfieVerificationFeatureDependenciesParam);
      this.memberPhotosSelfieApiServiceProvider = new MemberPhotosSelfieApiServiceProvider(selfieVerificationFeatureDependenciesParam);
      // Scoped: the data source is created once and then reused
      this.provideSelfieVerificationDataSourceProvider = DoubleCheck.provider(SelfieVerificationFeatureModule_ProvideSelfieVerificationDataSourceFactory.create(selfieVerificationFeatureModuleParam, contextProvider, memberPhotosSelfieApiServiceProvider));
    }

    @Override
    public SelfieVerificationDataSource getSelfieVerificationDataSource() {
      // DoubleCheck locks around the first creation, so concurrent first calls still produce a
      // single instance.
      return this.provideSelfieVerificationDataSourceProvider.get();
    }

    private static final class ContextProvider implements Provider<Context> {
      private final SelfieVerificationFeatureDependencies selfieVerificationFeatureDependencies;

      ContextProvider(SelfieVerificationFeatureDependencies selfieVerificationFeatureDependencies) {
        this.selfieVerificationFeatureDependencies = selfieVerificationFeatureDependencies;
      }

      @Override
      public Context get() {
        // If the dependencies object returns a null context, this throws NullPointerException
        // naming the component method, instead of passing null on to the module.
        return Preconditions.checkNotNullFromComponent(selfieVerificationFeatureDependencies.context());
      }
    }

    private static final class MemberPhotosSelfieApiServiceProvider implements Provider<MemberPhotosSelfieApiService> {
      private final SelfieVerificationFeatureDependencies selfieVerificationFeatureDependencies;

      MemberPhotosSelfieApiServiceProvider(
          SelfieVerificationFeatureDependencies selfieVerificationFeatureDependencies) {
        this.selfieVerificationFeatureDependencies = selfieVerificationFeatureDependencies;
      }

      @Override
      public MemberPhotosSelfieApiService get() {
        // A null API service from the dependencies object fails here in the same way as the
        // context does.
        return Preconditions.checkNotNullFromComponent(selfieVerificationFeatureDependencies.memberPhotosSelfieApiService());
      }
    }
  }
}
