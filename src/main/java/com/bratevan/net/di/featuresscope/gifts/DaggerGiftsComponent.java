/*
 * Builds the gifts feature from GiftsModule and AppComponent's network core, lazily. The
 * DoubleCheck lambda runs on the first giftsFeature() or giftsDisposable() call and keeps its
 * result, so both accessors share one feature for the component's life. Builder demands both the
 * module and the app component.
 */
package com.bratevan.net.di.featuresscope.gifts;

import com.bratevan.net.di.appscope.component.AppComponent;
import com.bratevan.net.features.main.gifts.GiftsFeature;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import io.reactivex.disposables.Disposable;

/**
 * GiftsComponent over AppComponent: the feature is made once per component.
 */
@DaggerGenerated
public final class DaggerGiftsComponent implements GiftsComponent {
  private final Provider<GiftsFeature> giftsFeatureProvider;

  private DaggerGiftsComponent(GiftsModule module, AppComponent appComponent) {
    // Builds the repository from the core network, then the feature over it; a null at either step
    // throws NullPointerException on that first call.
    this.giftsFeatureProvider = DoubleCheck.provider(() -> Preconditions.checkNotNullFromProvides(
        module.provideGiftsFeature(Preconditions.checkNotNullFromProvides(module.provideGiftsRepository(
            Preconditions.checkNotNullFromComponent(appComponent.coreNetworkApi()))))));
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public GiftsFeature giftsFeature() {
    return giftsFeatureProvider.get();
  }

  @Override
  public Disposable giftsDisposable() {
    // Same object as giftsFeature(), so disposing it disposes the feature.
    return giftsFeatureProvider.get();
  }

  /**
   * Setters refuse null; build() throws IllegalStateException if a part was never set.
   */
  public static final class Builder {
    private GiftsModule giftsModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder giftsModule(GiftsModule giftsModule) {
      this.giftsModule = Preconditions.checkNotNull(giftsModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public GiftsComponent build() {
      Preconditions.checkBuilderRequirement(giftsModule, GiftsModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerGiftsComponent(giftsModule, appComponent);
    }
  }
}
