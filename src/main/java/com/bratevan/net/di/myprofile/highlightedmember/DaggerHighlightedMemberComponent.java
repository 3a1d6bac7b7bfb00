/*
 * Implements HighlightedMemberComponent by forwarding each accessor to HighlightedMemberModule,
 * and takes only the interactor's two inputs from AppComponent. Nothing is cached, so each call of
 * interactor(), boldMemberRouter() or inAppBillingFeatureApi() asks the module again, and whether
 * callers share objects depends on the module alone. The Builder requires an AppComponent and
 * falls back to a new module when none was set.
 */
package com.bratevan.net.di.myprofile.highlightedmember;

import belrevia.feature.highlight_profile.impl.domain.BoldMemberRouter;
import belrevia.feature.highlight_profile.impl.domain.HighlightedMemberInteractor;
import belrevia.feature.inapp_billing.api.InAppBillingFeatureApi;
import com.bratevan.net.di.appscope.component.AppComponent;

import dagger.internal.Preconditions;

/**
 * Written by hand in the form Dagger gives its components (no annotation processor runs): each
 * call asks HighlightedMemberModule, the app graph giving the interactor's settings and schedulers.
 */
public final class DaggerHighlightedMemberComponent implements HighlightedMemberComponent {
  private final HighlightedMemberModule highlightedMemberModule;

  private final AppComponent appComponent;

  private DaggerHighlightedMemberComponent(HighlightedMemberModule highlightedMemberModule,
      AppComponent appComponent) {
    this.highlightedMemberModule = highlightedMemberModule;
    this.appComponent = appComponent;
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public HighlightedMemberInteractor interactor() {
    // Settings and schedulers are read from the app graph on each call, not once when the
    // component is built.
    return highlightedMemberModule.provideHighlightedMemberInteractor(
        appComponent.privateApplicationSettingsRepository(), appComponent.schedulersProvider());
  }

  @Override
  public BoldMemberRouter boldMemberRouter() {
    return highlightedMemberModule.provideBoldMemberRouter();
  }

  @Override
  public InAppBillingFeatureApi inAppBillingFeatureApi() {
    return highlightedMemberModule.provideInAppBillingFeatureApi();
  }

  public static final class Builder {
    private HighlightedMemberModule highlightedMemberModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder highlightedMemberModule(HighlightedMemberModule highlightedMemberModule) {
      this.highlightedMemberModule = Preconditions.checkNotNull(highlightedMemberModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public HighlightedMemberComponent build() {
      // A missing module is not an error: one is made with its no-argument constructor, so a
      // caller sets one only to substitute it.
      if (highlightedMemberModule == null) {
        this.highlightedMemberModule = new HighlightedMemberModule();
      }
      // A missing AppComponent throws an IllegalStateException here, before any accessor can reach
      // it.
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerHighlightedMemberComponent(highlightedMemberModule, appComponent);
    }
  }
}
