/*
 * Supplies AboutSubscriptionFeature, its repository and its routing from an
 * AboutSubscriptionFeatureDependencies given to the builder. The feature is created through
 * DoubleCheck on the first getFeature call and reused after that. getRepository and
 * getGlobalRouting ask the dependencies object on every call.
 */
package belrevia.feature.app_settings.impl.domain.about_subscription.di;

import belrevia.feature.app_settings.api.domain.about_subscription.AboutSubscriptionGlobalRouting;
import belrevia.feature.app_settings.impl.domain.about_subscription.AboutSubscriptionFeature;
import belrevia.feature.app_settings.impl.domain.about_subscription.AboutSubscriptionRepository;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Written by hand in the form Dagger gives its components (no annotation processor runs): the
 * host's dependencies handed on, and one AboutSubscriptionFeature for the component's scope.
 */
public final class DaggerAboutSubscriptionFeatureComponent extends AboutSubscriptionFeatureComponent {
  private final AboutSubscriptionFeatureDependencies dependencies;

  private final Provider<AboutSubscriptionFeature> featureProvider;

  private DaggerAboutSubscriptionFeatureComponent(AboutSubscriptionFeatureDependencies dependencies) {
    this.dependencies = dependencies;
    // The lambda runs once, on the first get, and gives the feature the repository and routing the
    // dependencies return at that moment.
    this.featureProvider = DoubleCheck.provider(() -> new AboutSubscriptionFeature(
        dependencies.getRepository(), dependencies.getGlobalRouting()));
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public AboutSubscriptionFeature getFeature() {
    // Cached, so each component object has one feature.
    return featureProvider.get();
  }

  @Override
  public AboutSubscriptionRepository getRepository() {
    return dependencies.getRepository();
  }

  @Override
  public AboutSubscriptionGlobalRouting getGlobalRouting() {
    return dependencies.getGlobalRouting();
  }

  public static final class Builder {
    private AboutSubscriptionFeatureDependencies aboutSubscriptionFeatureDependencies;

    private Builder() {
    }

    public Builder aboutSubscriptionFeatureDependencies(AboutSubscriptionFeatureDependencies dependencies) {
      // A null argument throws NullPointerException here.
      this.aboutSubscriptionFeatureDependencies = Preconditions.checkNotNull(dependencies);
      return this;
    }

    public AboutSubscriptionFeatureComponent build() {
      // Building without dependencies throws IllegalStateException.
      Preconditions.checkBuilderRequirement(aboutSubscriptionFeatureDependencies, AboutSubscriptionFeatureDependencies.class);
      return new DaggerAboutSubscriptionFeatureComponent(aboutSubscriptionFeatureDependencies);
    }
  }
}
