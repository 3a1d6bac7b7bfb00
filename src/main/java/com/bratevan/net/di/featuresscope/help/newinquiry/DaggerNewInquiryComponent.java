/*
 * Builds the new-inquiry feature from NewInquiryModule and AppComponent's network core, lazily.
 * The DoubleCheck lambda runs on the first newInquiryFeature() or newInquiryDisposable() call and
 * keeps its result, so both accessors return the same feature for the component's life. Builder
 * requires both parts.
 */
package com.bratevan.net.di.featuresscope.help.newinquiry;

import com.bratevan.net.di.appscope.component.AppComponent;
import com.bratevan.net.features.main.help.NewInquiryFeature;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import io.reactivex.disposables.Disposable;

/**
 * NewInquiryComponent over AppComponent: the feature is made once per component.
 */
@DaggerGenerated
public final class DaggerNewInquiryComponent implements NewInquiryComponent {
  private final Provider<NewInquiryFeature> newInquiryFeatureProvider;

  private DaggerNewInquiryComponent(NewInquiryModule module, AppComponent appComponent) {
    // The help repository built from the core network goes straight into the feature; a null from
    // either module method throws here, on first access.
    this.newInquiryFeatureProvider = DoubleCheck.provider(() -> Preconditions.checkNotNullFromProvides(
        module.provideNewInquiryFeature(Preconditions.checkNotNullFromProvides(module.provideHelpRepository(
            Preconditions.checkNotNullFromComponent(appComponent.coreNetworkApi()))))));
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public NewInquiryFeature newInquiryFeature() {
    return newInquiryFeatureProvider.get();
  }

  @Override
  public Disposable newInquiryDisposable() {
    // Same object as newInquiryFeature(), so disposing it disposes the feature.
    return newInquiryFeatureProvider.get();
  }

  /**
   * Setters refuse null; build() throws IllegalStateException if either part was never set.
   */
  public static final class Builder {
    private NewInquiryModule newInquiryModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder newInquiryModule(NewInquiryModule newInquiryModule) {
      this.newInquiryModule = Preconditions.checkNotNull(newInquiryModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public NewInquiryComponent build() {
      Preconditions.checkBuilderRequirement(newInquiryModule, NewInquiryModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerNewInquiryComponent(newInquiryModule, appComponent);
    }
  }
}
