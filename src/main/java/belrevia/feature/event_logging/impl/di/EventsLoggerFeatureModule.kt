/*
 * Dagger module for the events-logger feature; it declares no bindings.
 */
package belrevia.feature.event_logging.impl.di

import dagger.Module

@Module
internal abstract class EventsLoggerFeatureModule {

}
