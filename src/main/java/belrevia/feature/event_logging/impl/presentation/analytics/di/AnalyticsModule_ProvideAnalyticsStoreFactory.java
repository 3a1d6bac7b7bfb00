/*
 * Exposes AnalyticsModule's provideAnalyticsStore method as a Dagger Factory of AnalyticsStore.
 * The factory keeps the module instance and three providers. get reads the event tracker source,
 * the global news source and the dispatchers, then routes them through the static
 * provideAnalyticsStore, which calls the module method and rejects a null result.
 * DaggerAnalyticsComponent builds this factory through create and wraps it so the store is made
 * only once per component.
 */
package belrevia.feature.event_logging.impl.presentation.analytics.di;

import belrevia.core.utils.DispatchersProvider;
import belrevia.feature.app_events.api.domain.GlobalNewsDataSource;
import belrevia.feature.event_logging.api.domain.AnalyticsStore;
import belrevia.feature.event_logging.api.domain.EventTrackerDataSource;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AnalyticsModule_ProvideAnalyticsStoreFactory implements Factory<AnalyticsStore> {
  // The module is held as an instance, so its provides method is called on this specific object.
  private final AnalyticsModule module;

  private final Provider<EventTrackerDataSource> trackerDataSourceProvider;

  private final Provider<GlobalNewsDataSource> globalNewsDataSourceProvider;

  private final Provider<DispatchersProvider> dispatchersProvider;

  public AnalyticsModule_ProvideAnalyticsStoreFactory(AnalyticsModule module,
      Provider<EventTrackerDataSource> trackerDataSourceProvider,
      Provider<GlobalNewsDataSource> globalNewsDataSourceProvider,
      Provider<DispatchersProvider> dispatchersProvider) {
    this.module = module;
    this.trackerDataSourceProvider = trackerDataSourceProvider;
    this.globalNewsDataSourceProvider = globalNewsDataSourceProvider;
    this.dispatchersProvider = dispatchersProvider;
  }

  @Override
  public AnalyticsStore get() {
    // Each get pulls fresh values from all three providers before calling the module, so any
    // caching has to happen in the wrapper around this factory.
    return provideAnalyticsStore(module, trackerDataSourceProvider.get(), globalNewsDataSourceProvider.get(), dispatchersProvider.get());
  }

  public static AnalyticsModule_ProvideAnalyticsStoreFactory create(AnalyticsModule module,
      Provider<EventTrackerDataSource> trackerDataSourceProvider,
      Provider<GlobalNewsDataSource> globalNewsDataSourceProvider,
      Provider<DispatchersProvider> dispatchersProvider) {
    return new AnalyticsModule_ProvideAnalyticsStoreFactory(module, trackerDataSourceProvider, globalNewsDataSourceProvider, dispatchersProvider);
  }

  public static AnalyticsStore provideAnalyticsStore(AnalyticsModule instance,
      EventTrackerDataSource trackerDataSource, GlobalNewsDataSource globalNewsDataSource,
      DispatchersProvider dispatchersProvider) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // callers never receive a null AnalyticsStore from here.
    return Preconditions.checkNotNullFromProvides(instance.provideAnalyticsStore(trackerDataSource, globalNewsDataSource, dispatchersProvider));
  }
}
