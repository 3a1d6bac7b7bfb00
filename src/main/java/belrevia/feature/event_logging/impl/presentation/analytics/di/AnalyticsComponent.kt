/*
 * Dagger component that serves AnalyticsFeatureApi from AnalyticsModule bindings and
 * AnalyticsDependencies. AnalyticsComponentHolder creates each instance through createComponent
 * and drops it when the activity store is cleared.
 */
package belrevia.feature.event_logging.impl.presentation.analytics.di

import belrevia.feature.event_logging.api.domain.AnalyticsFeatureApi

import dagger.Component

import javax.inject.Singleton

/**
 * Singleton scope here lasts only as long as one component instance, not the whole process.
 */
@Singleton
@Component(
    modules = [
        AnalyticsModule::class
    ],
    dependencies = [
        AnalyticsDependencies::class
    ]
)
abstract class AnalyticsComponent: AnalyticsFeatureApi {

    companion object {
        fun createComponent(dependencies: AnalyticsDependencies): AnalyticsComponent =
            DaggerAnalyticsComponent.builder()
                .analyticsDependencies(dependencies)
                .build()

    }
}
