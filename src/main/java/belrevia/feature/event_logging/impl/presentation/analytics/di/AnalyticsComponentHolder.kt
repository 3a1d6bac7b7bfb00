/*
 * Lazily builds one AnalyticsComponent from dependencies found through the context's dependencies
 * holder. It drops the component when the activity store is cleared, so the next getComponent call
 * builds a new one.
 */
package belrevia.feature.event_logging.impl.presentation.analytics.di

import android.content.Context

import belrevia.core.utils.di.general.AppActivityStoreHolder
import belrevia.core.utils.di.general.getDependenciesHolder

object AnalyticsComponentHolder {

    private var component: AnalyticsComponent? = null

    fun getComponent(context: Context): AnalyticsComponent {
        // Checking and creating under one lock keeps concurrent callers from building two
        // components or registering two clear listeners.
        synchronized (this::class.java) {
            if (component == null) {
                // This local holds the dependencies and hides the field. The cast throws
                // ClassCastException if the holder returns another type.
                val component = context.getDependenciesHolder()
                    .getDependencies(AnalyticsDependencies::class.java) as AnalyticsDependencies
                this.component = AnalyticsComponent.createComponent(component)

                // Drop the component together with the activity store
                AppActivityStoreHolder.addOnClearListener(onClearActivityStore = {
                    clearComponent()
                })
            }
            return component as AnalyticsComponent
        }
    }

    /**
     * The store is disposed before the reference is dropped.
     */
    private fun clearComponent() {
        component?.getAnalyticsStore()?.dispose()
        component = null
    }

}
