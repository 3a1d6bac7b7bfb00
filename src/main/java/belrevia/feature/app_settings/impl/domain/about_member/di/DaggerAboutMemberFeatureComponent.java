/*
 * Supplies the about-member screen with its AboutMemberFeature and the services it needs. The
 * builder must receive an AboutMemberFeatureDependencies before build. The constructor keeps that
 * object and wraps the feature's construction in DoubleCheck, so the first getAboutMemberFeature
 * call creates the feature and later calls return that same instance. Every other getter asks the
 * dependencies object again on each call.
 */
package belrevia.feature.app_settings.impl.domain.about_member.di;

import belrevia.core.network.api.member_payments.MemberPaymentsApiService;
import belrevia.core.network.api.member_profile.MemberProfileApiService;
import belrevia.feature.app_events.api.domain.GlobalNewsDataSource;
import belrevia.feature.app_settings.api.domain.AppSettingsDataSource;
import belrevia.feature.app_settings.api.domain.about_member.AboutMemberGlobalRouting;
import belrevia.feature.app_settings.impl.domain.about_member.AboutMemberFeature;
import belrevia.feature.app_settings.impl.domain.about_subscription.AboutSubscriptionRepository;
import belrevia.feature.inapp_billing.api.domain.InAppBillingRepository;
import belrevia.feature.my_profile_api.domain.MyProfileDataSource;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Written by hand in the form Dagger gives its components (no annotation processor runs): the
 * host's dependencies handed on, and one AboutMemberFeature for the component's scope.
 */
public final class DaggerAboutMemberFeatureComponent extends AboutMemberFeatureComponent {
  /**
   * Backs all the pass-through getters and gives the feature its five constructor arguments.
   */
  private final AboutMemberFeatureDependencies dependencies;

  /**
   * Holds the feature, built on first demand and then cached; nothing is created before get is
   * first called.
   */
  private final Provider<AboutMemberFeature> aboutMemberFeatureProvider;

  private DaggerAboutMemberFeatureComponent(AboutMemberFeatureDependencies dependencies) {
    this.dependencies = dependencies;
    // DoubleCheck.provider runs the lambda once, even when several threads call get together. The
    // lambda reads the dependencies at that first call, not during construction.
    this.aboutMemberFeatureProvider = DoubleCheck.provider(() -> new AboutMemberFeature(
        dependencies.getMyProfileDataSource(),
        dependencies.getInAppBillingRepository(),
        dependencies.getMemberProfileApiService(),
        dependencies.getAppSettingsDataSource(),
        dependencies.getAboutMemberGlobalRouting()));
  }

  /**
   * This is the only way to obtain a component, because the constructor is private.
   */
  public static Builder builder() {
    return new Builder();
  }

  @Override
  public AboutMemberFeature getAboutMemberFeature() {
    // Returns the same instance on every call to this component object; a new component builds a
    // new feature.
    return aboutMemberFeatureProvider.get();
  }

  @Override
  public AboutSubscriptionRepository getAboutSubscriptionRepository() {
    // A pass-through: the repository comes from the dependencies and is not built here. The
    // getters below do the same.
    return dependencies.getAboutSubscriptionRepository();
  }

  @Override
  public InAppBillingRepository getInAppBillingRepository() {
    return dependencies.getInAppBillingRepository();
  }

  @Override
  public GlobalNewsDataSource getGlobalNewsDataSource() {
    return dependencies.getGlobalNewsDataSource();
  }

  @Override
  public MyProfileDataSource getMyProfileDataSource() {
    return dependencies.getMyProfileDataSource();
  }

  @Override
  public MemberProfileApiService getMemberProfileApiService() {
    return dependencies.getMemberProfileApiService();
  }

  @Override
  public AboutMemberGlobalRouting getAboutMemberGlobalRouting() {
    return dependencies.getAboutMemberGlobalRouting();
  }

  @Override
  public MemberPaymentsApiService getMemberPaymentsApiService() {
    return dependencies.getMemberPaymentsApiService();
  }

  @Override
  public AppSettingsDataSource getAppSettingsDataSource() {
    return dependencies.getAppSettingsDataSource();
  }

  public static final class Builder {
    private AboutMemberFeatureDependencies aboutMemberFeatureDependencies;

    private Builder() {
    }

    public Builder aboutMemberFeatureDependencies(AboutMemberFeatureDependencies aboutMemberFeatureDependencies) {
      // A null argument throws NullPointerException here, not at build.
      this.aboutMemberFeatureDependencies = Preconditions.checkNotNull(aboutMemberFeatureDependencies);
      return this;
    }

    public AboutMemberFeatureComponent build() {
      // Throws IllegalStateException when aboutMemberFeatureDependencies was never set.
      Preconditions.checkBuilderRequirement(aboutMemberFeatureDependencies, AboutMemberFeatureDependencies.class);
      return new DaggerAboutMemberFeatureComponent(aboutMemberFeatureDependencies);
    }
  }
}
