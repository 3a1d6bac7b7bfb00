/*
 * Assembles the analytics component. The Builder takes an AnalyticsDependencies object, supplies a
 * default AnalyticsModule, and build creates AnalyticsComponentImpl. Its initialize step wraps
 * three dependency getters in small Provider classes, feeds them into
 * AnalyticsModule_ProvideAnalyticsStoreFactory, and wraps that factory in DoubleCheck. As a
 * result, getAnalyticsStore creates the store on its first call and returns the same instance
 * afterwards for that component. Dependencies are read lazily, only when the store is first built.
 */
package belrevia.feature.event_logging.impl.presentation.analytics.di;

import belrevia.core.utils.DispatchersProvider;
import belrevia.feature.app_events.api.domain.GlobalNewsDataSource;
import belrevia.feature.event_logging.api.domain.AnalyticsStore;
import belrevia.feature.event_logging.api.domain.EventTrackerDataSource;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerAnalyticsComponent {
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private AnalyticsModule analyticsModule;

    private AnalyticsDependencies dependencies;

    private Builder() {
    }

    public Builder analyticsDependencies(AnalyticsDependencies dependencies) {
      // Passing null fails here with a NullPointerException rather than later inside build.
      this.dependencies = Preconditions.checkNotNull(dependencies);
      return this;
    }

    public AnalyticsComponent build() {
      // The builder has no setter for the module, so build always supplies a fresh default
      // AnalyticsModule.
      if (analyticsModule == null) {
        this.analyticsModule = new AnalyticsModule();
      }
      // Throws IllegalStateException if analyticsDependencies was never called, because the
      // component has no other way to get its inputs.
      Preconditions.checkBuilderRequirement(dependencies, AnalyticsDependencies.class);
      return new AnalyticsComponentImpl(analyticsModule, dependencies);
    }
  }

  private static final class AnalyticsComponentImpl extends AnalyticsComponent {
    private final AnalyticsComponentImpl analyticsComponentImpl = this;

    Provider<EventTrackerDataSource> eventTrackerDataSourceProvider;

    Provider<GlobalNewsDataSource> globalNewsDataSourceProvider;

    Provider<DispatchersProvider> dispatchersProviderProvider;

    Provider<AnalyticsStore> provideAnalyticsStoreProvider;

    AnalyticsComponentImpl(AnalyticsModule analyticsModuleParam,
        AnalyticsDependencies dependenciesParam) {
      initialize(analyticsModuleParam, dependenciesParam);

    }

    private void initialize(final AnalyticsModule analyticsModuleParam,
        final AnalyticsDependencies dependenciesParam) {
      this.eventTrackerDataSourceProvider = new EventTrackerDataSourceProvider(dependenciesParam);
      this.globalNewsDataSourceProvider = new GlobalNewsDataSourceProvider(dependenciesParam);
      this.dispatchersProviderProvider = new DispatchersProviderProvider(dependenciesParam);
      // DoubleCheck caches the first result under a lock, so concurrent first calls still share
      // one store; without it, every getAnalyticsStore would build a new store.
      this.provideAnalyticsStoreProvider = DoubleCheck.provider(AnalyticsModule_ProvideAnalyticsStoreFactory.create(analyticsModuleParam, eventTrackerDataSourceProvider, globalNewsDataSourceProvider, dispatchersProviderProvider));
    }

    @Override
    public AnalyticsStore getAnalyticsStore() {
      // The first call triggers the reads of all three dependencies; later calls return the cached
      // store.
      return provideAnalyticsStoreProvider.get();
    }

    private static final class EventTrackerDataSourceProvider implements Provider<EventTrackerDataSource> {
      private final AnalyticsDependencies dependencies;

      EventTrackerDataSourceProvider(AnalyticsDependencies dependencies) {this.dependencies = dependencies;}

      @Override
      public EventTrackerDataSource get() {
        // Reads the getter on each get and throws a NullPointerException if it returns null.
        // Because these providers feed only the cached store, this normally runs once.
        return Preconditions.checkNotNullFromComponent(dependencies.getEventTrackerDataSource());
      }
    }

    private static final class GlobalNewsDataSourceProvider implements Provider<GlobalNewsDataSource> {
      private final AnalyticsDependencies dependencies;

      GlobalNewsDataSourceProvider(AnalyticsDependencies dependencies) {this.dependencies = dependencies;}

      @Override
      public GlobalNewsDataSource get() {
        return Preconditions.checkNotNullFromComponent(dependencies.getGlobalNewsDataSource());
      }
    }

    private static final class DispatchersProviderProvider implements Provider<DispatchersProvider> {
      private final AnalyticsDependencies dependencies;

      DispatchersProviderProvider(AnalyticsDependencies dependencies) {this.dependencies = dependencies;}

      @Override
      public DispatchersProvider get() {
        return Preconditions.checkNotNullFromComponent(dependencies.getDispatchersProvider());
      }
    }
  }
}
