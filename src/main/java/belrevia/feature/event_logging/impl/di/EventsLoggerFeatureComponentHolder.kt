/*
 * Keeps one EventsLoggerFeatureComponent for the process and serves it as the feature API.
 * initialize must run before featureApi or getComponent, because both dereference the field with
 * !! and throw NullPointerException while it is null.
 */
package belrevia.feature.event_logging.impl.di

import com.bratevan.module_injector.ComponentHolder

import belrevia.feature.event_logging.api.EventsLoggerFeatureApi

object EventsLoggerFeatureComponentHolder:
    ComponentHolder<EventsLoggerFeatureApi, EventsLoggerFeatureDependencies> {

    private var component: EventsLoggerFeatureComponent? = null

    override val featureApi: EventsLoggerFeatureApi get() = getComponent()

    override fun initialize(dependencies: EventsLoggerFeatureDependencies) {
        // The check runs both outside and inside the lock, so once the component exists, later
        // calls skip locking and their dependencies are ignored.
        if (component == null) {
            synchronized (this::class.java) {
                if (component == null) {
                    component = EventsLoggerFeatureComponent.createComponent(dependencies)
                }
            }
        }

    }

    fun getComponent() = component!!

}
