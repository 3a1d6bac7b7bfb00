/*
 * Builds the events-logger component: call builder(), pass the dependencies, then call build().
 * The built component keeps the dependencies and, on each eventTrackerDataSource call, creates a
 * new tracker from their context, so two calls give two instances.
 */
package belrevia.feature.event_logging.impl.di;

import belrevia.feature.event_logging.api.domain.EventTrackerDataSource;
import belrevia.feature.event_logging.impl.data.EventTrackerDataSourceImpl_Factory;

import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;

/**
 * EventsLoggerFeatureComponent over its dependencies (hand-written in Dagger's form): the tracker is
 * unscoped, one a request, from the host's context.
 */
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerEventsLoggerFeatureComponent {
  private DaggerEventsLoggerFeatureComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private EventsLoggerFeatureDependencies eventsLoggerFeatureDependencies;

    private Builder() {
    }

    public Builder eventsLoggerFeatureDependencies(
        EventsLoggerFeatureDependencies eventsLoggerFeatureDependencies) {
      // A null argument throws NullPointerException here, not later at build time.
      this.eventsLoggerFeatureDependencies = Preconditions.checkNotNull(eventsLoggerFeatureDependencies);
      return this;
    }

    public EventsLoggerFeatureComponent build() {
      // Throws IllegalStateException if the dependencies were never set.
      Preconditions.checkBuilderRequirement(eventsLoggerFeatureDependencies, EventsLoggerFeatureDependencies.class);
      return new EventsLoggerFeatureComponentImpl(eventsLoggerFeatureDependencies);
    }
  }

  // Holds the dependencies for the component's life and caches nothing else.
  private static final class EventsLoggerFeatureComponentImpl extends EventsLoggerFeatureComponent {
    private final EventsLoggerFeatureDependencies eventsLoggerFeatureDependencies;

    EventsLoggerFeatureComponentImpl(EventsLoggerFeatureDependencies eventsLoggerFeatureDependencies) {
      this.eventsLoggerFeatureDependencies = eventsLoggerFeatureDependencies;
    }

    @Override
    public EventTrackerDataSource eventTrackerDataSource() {
      // If getContext returns null, this throws NullPointerException instead of passing null to
      // the tracker.
      return EventTrackerDataSourceImpl_Factory.newInstance(
          Preconditions.checkNotNullFromComponent(eventsLoggerFeatureDependencies.getContext()));
    }
  }
}
