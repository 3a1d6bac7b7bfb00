/*
 * Provides the location feature's API by wrapping Context in LocationDependenciesImpl and passing
 * it to the feature's static component holder before reading its api.
 */
package com.bratevan.net.di.appscope.module

import android.content.Context
import belrevia.feature.location.api.LocationFeatureApi
import belrevia.feature.location.impl.di.LocationDependencies
import belrevia.feature.location.impl.di.LocationFeatureComponentHolder
import dagger.Module
import dagger.Provides

@Module
class LocationModule {
    @Provides
    fun provideLocationDependencies(
        context: Context
    ): LocationDependencies = LocationDependenciesImpl(context)

    @Provides
    fun provideLocationFeatureApi(
        dependencies: LocationDependencies
    ): LocationFeatureApi {
        // init must run before api is read, and because the method is unscoped, each injection
        // calls init again.
        LocationFeatureComponentHolder.init(dependencies)
        return LocationFeatureComponentHolder.api
    }

}
