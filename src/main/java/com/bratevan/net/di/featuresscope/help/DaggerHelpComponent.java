/*
 * Builds the help feature from HelpModule and AppComponent's network core, lazily. The DoubleCheck
 * lambda runs on the first helpFeature() or helpDisposable() call and keeps its result, so both
 * accessors share one feature per component. Builder requires both parts.
 */
package com.bratevan.net.di.featuresscope.help;

import com.bratevan.net.di.appscope.component.AppComponent;
import com.bratevan.net.features.main.help.HelpFeature;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import io.reactivex.disposables.Disposable;

/**
 * HelpComponent over AppComponent: the feature is made once per component.
 */
@DaggerGenerated
public final class DaggerHelpComponent implements HelpComponent {
  private final Provider<HelpFeature> helpFeatureProvider;

  private DaggerHelpComponent(HelpModule module, AppComponent appComponent) {
    // Builds the repository from the core network, then the feature; a null at any step throws on
    // that first call, not at build().
    this.helpFeatureProvider = DoubleCheck.provider(() -> Preconditions.checkNotNullFromProvides(
        module.provideHelpFeature(Preconditions.checkNotNullFromProvides(module.provideHelpRepository(
            Preconditions.checkNotNullFromComponent(appComponent.coreNetworkApi()))))));
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public HelpFeature helpFeature() {
    return helpFeatureProvider.get();
  }

  @Override
  public Disposable helpDisposable() {
    // Same object as helpFeature(), so disposing it disposes the feature.
    return helpFeatureProvider.get();
  }

  /**
   * Setters refuse null; build() throws IllegalStateException if a part is missing.
   */
  public static final class Builder {
    private HelpModule helpModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder helpModule(HelpModule helpModule) {
      this.helpModule = Preconditions.checkNotNull(helpModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public HelpComponent build() {
      Preconditions.checkBuilderRequirement(helpModule, HelpModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerHelpComponent(helpModule, appComponent);
    }
  }
}
