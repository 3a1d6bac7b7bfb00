/*
 * Implements MainComponent over a MainDependencies instance and a MainModule. The AppStore is
 * built by MainModule.provideAppStore from six values read off the dependencies. It is wrapped in
 * DoubleCheck, so it is created on the first appStore() call and reused after that. The other
 * accessors read their value from the dependencies on each call and check it is non-null. The
 * Builder falls back to a default MainModule but needs mainDependencies before build().
 */
package com.bratevan.net.impl.di;

import belrevia.core.routing.api.domain.GlobalRouting;
import belrevia.core.utils.DispatchersProvider;
import com.bratevan.net.api.domain.AppStore;
import com.github.terrakok.cicerone.NavigatorHolder;
import com.github.terrakok.cicerone.Router;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * MainComponent over MainDependencies: the AppStore is made once per component, the rest is read
 * from the dependencies on each call.
 */
public final class DaggerMainComponent implements MainComponent {
  private final MainDependencies mainDependencies;

  private final Provider<AppStore> appStoreProvider;

  private DaggerMainComponent(MainModule mainModule, MainDependencies mainDependencies) {
    this.mainDependencies = mainDependencies;
    // The dependencies are read only when the lambda first runs, not here in the constructor.
    this.appStoreProvider = DoubleCheck.provider(() -> mainModule.provideAppStore(
        mainDependencies.getDispatchersProvider(),
        mainDependencies.getUserAppPreferencesDataSource(),
        mainDependencies.getPersistentAppPreferencesDataSource(),
        mainDependencies.getNewEventsCounterDataStore(),
        mainDependencies.getMyProfileDataSource(),
        mainDependencies.getPopupStarter()));
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public DispatchersProvider dispatchersProvider() {
    // checkNotNullFromComponent throws if the dependencies return null.
    return Preconditions.checkNotNullFromComponent(mainDependencies.getDispatchersProvider());
  }

  @Override
  public GlobalRouting globalRouting() {
    return Preconditions.checkNotNullFromComponent(mainDependencies.getGlobalRouting());
  }

  @Override
  public NavigatorHolder navigatorHolder() {
    return Preconditions.checkNotNullFromComponent(mainDependencies.getNavigatorHolder());
  }

  @Override
  public AppStore appStore() {
    // Returns the same AppStore for this component's whole life; a new component builds a new one.
    return appStoreProvider.get();
  }

  @Override
  public Router router() {
    return Preconditions.checkNotNullFromComponent(mainDependencies.getRouter());
  }

  public static final class Builder {
    private MainModule mainModule;

    private MainDependencies mainDependencies;

    private Builder() {
    }

    public Builder mainModule(MainModule mainModule) {
      // checkNotNull throws on null, so a null module never reaches build().
      this.mainModule = Preconditions.checkNotNull(mainModule);
      return this;
    }

    public Builder mainDependencies(MainDependencies mainDependencies) {
      this.mainDependencies = Preconditions.checkNotNull(mainDependencies);
      return this;
    }

    public MainComponent build() {
      if (mainModule == null) {
        // A missing module is replaced by a new MainModule, which holds no state.
        this.mainModule = new MainModule();
      }
      // Throws if mainDependencies was never set.
      Preconditions.checkBuilderRequirement(mainDependencies, MainDependencies.class);
      return new DaggerMainComponent(mainModule, mainDependencies);
    }
  }
}
