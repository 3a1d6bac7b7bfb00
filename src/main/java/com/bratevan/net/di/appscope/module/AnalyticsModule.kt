/*
 * Builds the analytics feature's dependency object from a context and a dispatchers provider. It
 * then hands out the same object again under the BaseDependencies type, so both types resolve to
 * one instance.
 */
package com.bratevan.net.di.appscope.module

import android.content.Context
import com.bratevan.module_injector.BaseDependencies
import belrevia.core.utils.DispatchersProvider
import belrevia.feature.app_events.api.domain.GlobalNewsDataSource
import belrevia.feature.event_logging.api.domain.EventTrackerDataSource
import belrevia.feature.event_logging.impl.data.EventTrackerDataSourceImpl
import belrevia.feature.event_logging.impl.presentation.analytics.di.AnalyticsDependencies
import org.koin.core.context.GlobalContext
import dagger.Module

@Module
class AnalyticsModule() {

    fun provideAnalyticsDependencies(
        context: Context,
        dispatchersProvider: DispatchersProvider,
    ): AnalyticsDependencies {
        // Captured under another name so the object's own property does not shadow it
        val provider = dispatchersProvider
        return object : AnalyticsDependencies {
            /**
             * Each read builds a new EventTrackerDataSourceImpl around the captured context, so
             * two reads yield two separate instances.
             */
            override val eventTrackerDataSource: EventTrackerDataSource
                get() = EventTrackerDataSourceImpl(
                    context = context
                )
            override val dispatchersProvider: DispatchersProvider
                get() = provider
            /**
             * Looked up in the global Koin container on every read, so Koin must be started first.
             */
            override val globalNewsDataSource: GlobalNewsDataSource
                get() = GlobalContext.get().get<GlobalNewsDataSource>()
        }
    }

    /**
     * Returns the very instance it receives, only widened to BaseDependencies; no wrapper or copy
     * is made.
     */
    fun provideBaseDependencies(analyticsDependencies: AnalyticsDependencies): BaseDependencies {
        return analyticsDependencies
    }
}
