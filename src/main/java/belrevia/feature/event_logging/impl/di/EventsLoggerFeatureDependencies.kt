/*
 * Declares what the events-logger feature needs from its host: a Context.
 */
package belrevia.feature.event_logging.impl.di

import android.content.Context

import com.bratevan.module_injector.BaseDependencies

interface EventsLoggerFeatureDependencies: BaseDependencies {

    fun getContext(): Context
}
