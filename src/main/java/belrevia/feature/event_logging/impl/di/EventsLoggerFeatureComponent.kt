/*
 * Defines the Dagger graph for the events-logger feature, which serves EventsLoggerFeatureApi from
 * EventsLoggerFeatureModule and the EventsLoggerFeatureDependencies supplied by the host, scoped
 * with PerFeature.
 */
package belrevia.feature.event_logging.impl.di

import belrevia.core.utils.di.general.PerFeature
import belrevia.feature.event_logging.api.EventsLoggerFeatureApi

import dagger.Component

@Component(
    modules = [
        EventsLoggerFeatureModule::class
    ],
    dependencies = [
        EventsLoggerFeatureDependencies::class
    ]
)
@PerFeature
abstract class EventsLoggerFeatureComponent: EventsLoggerFeatureApi {

    companion object {
        /**
         * Dagger's generated builder needs the dependencies set before build() and throws
         * IllegalStateException if they are missing.
         */
        fun createComponent(eventsLoggerFeatureDependencies: EventsLoggerFeatureDependencies): EventsLoggerFeatureComponent {
            return DaggerEventsLoggerFeatureComponent.builder()
                .eventsLoggerFeatureDependencies(eventsLoggerFeatureDependencies)
                .build()
        }
    }
}
