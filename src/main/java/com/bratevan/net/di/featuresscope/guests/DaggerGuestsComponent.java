/*
 * Builds the guests feature from GuestsModule and AppComponent, lazily and once per component, and
 * passes through three app-wide objects. The feature chain (repository from the core network, then
 * the feature) runs inside a DoubleCheck lambda on the first call of provideGuestsFeature() or
 * guestsDisposable(), and both calls return that instance. The popup starter, routing and promo
 * router are not cached: each call reads the app component's main dependencies again.
 */
package com.bratevan.net.di.featuresscope.guests;

import belrevia.core.routing.api.domain.GlobalRouting;
import belrevia.feature.advertising.api.domain.PromoRouter;
import belrevia.feature.popups.api.domain.PopupStarter;
import com.bratevan.net.di.appscope.component.AppComponent;
import com.bratevan.net.features.main.guests.GuestsFeature;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import io.reactivex.disposables.Disposable;

/**
 * GuestsComponent over AppComponent: the feature is made once per component; the popup starter,
 * routing and promo router are the app's main dependencies.
 */
@DaggerGenerated
public final class DaggerGuestsComponent implements GuestsComponent {
  /**
   * Held for the three pass-through getters; the feature lambda captures the constructor parameter
   * instead.
   */
  private final AppComponent appComponent;

  private final Provider<GuestsFeature> guestsFeatureProvider;

  private DaggerGuestsComponent(GuestsModule module, AppComponent appComponent) {
    this.appComponent = appComponent;
    // A null repository, feature or core network throws here, on first access.
    this.guestsFeatureProvider = DoubleCheck.provider(() -> Preconditions.checkNotNullFromProvides(
        module.provideGuestsFeature(Preconditions.checkNotNullFromProvides(module.provideGuestsRepository(
            Preconditions.checkNotNullFromComponent(appComponent.coreNetworkApi()))))));
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public GuestsFeature provideGuestsFeature() {
    return guestsFeatureProvider.get();
  }

  @Override
  public PopupStarter providePopupStarter() {
    // A null from main dependencies throws NullPointerException here, on every call that sees it.
    return Preconditions.checkNotNullFromComponent(appComponent.mainDependencies().getPopupStarter());
  }

  @Override
  public GlobalRouting provideAppRouting() {
    return Preconditions.checkNotNullFromComponent(appComponent.mainDependencies().getGlobalRouting());
  }

  @Override
  public PromoRouter providePromoRouter() {
    return Preconditions.checkNotNullFromComponent(appComponent.mainDependencies().getPromoRouter());
  }

  @Override
  public Disposable guestsDisposable() {
    // Same object as provideGuestsFeature(), so disposing it disposes the feature.
    return guestsFeatureProvider.get();
  }

  /**
   * Setters refuse null; build() throws IllegalStateException if a part is missing.
   */
  public static final class Builder {
    private GuestsModule guestsModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder guestsModule(GuestsModule guestsModule) {
      this.guestsModule = Preconditions.checkNotNull(guestsModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public GuestsComponent build() {
      Preconditions.checkBuilderRequirement(guestsModule, GuestsModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerGuestsComponent(guestsModule, appComponent);
    }
  }
}
