/*
 * Builds the event-logging feature's public API for the app-scope Dagger graph. The dependencies
 * object made by the second provider is handed to a static component holder, and the api is then
 * read back from that holder.
 */
package com.bratevan.net.di.appscope.module

import android.content.Context
import belrevia.core.utils.DispatchersProvider
import belrevia.core.utils.coroutine.ApplicationCoroutineScope
import belrevia.feature.event_logging.api.EventsLoggerFeatureApi
import belrevia.feature.event_logging.impl.di.EventsLoggerFeatureComponentHolder
import belrevia.feature.event_logging.impl.di.EventsLoggerFeatureDependencies
import dagger.Module
import dagger.Provides

@Module
class EventsLoggerModule {

    @Provides
    fun createEventsLoggerFeatureApi(dependencies: EventsLoggerFeatureDependencies): EventsLoggerFeatureApi {
        // Must run before featureApi is read. The method has no scope, so each injection of the
        // api calls initialize again with a newly created dependencies object.
        EventsLoggerFeatureComponentHolder.initialize(dependencies)
        return EventsLoggerFeatureComponentHolder.featureApi
    }

    @Provides
    fun provideEventsLoggerFeatureDependencies(
        context: Context,
        dispatchersProvider: DispatchersProvider,
        applicationCoroutineScope: ApplicationCoroutineScope
    ): EventsLoggerFeatureDependencies {
        // Each call makes a new anonymous object, and only the Context is exposed through it.
        return object : EventsLoggerFeatureDependencies {
            override fun getContext(): Context = context
        }
    }
}
