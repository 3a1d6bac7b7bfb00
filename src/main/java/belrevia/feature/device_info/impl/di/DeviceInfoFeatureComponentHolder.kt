/*
 * Holds a single lazily built device info component behind featureApi. Call initialize first,
 * since component uses !! and throws while nothing is stored.
 */
package belrevia.feature.device_info.impl.di

import com.bratevan.module_injector.ComponentHolder
import belrevia.feature.device_info.api.domain.DeviceInfoFeatureApi

object DeviceInfoFeatureComponentHolder : ComponentHolder<
    DeviceInfoFeatureApi,
    DeviceInfoFeatureDependencies> {

    private var componentInstance: DeviceInfoFeatureComponent? = null

    override val featureApi: DeviceInfoFeatureApi
        get() = component

    val component: DeviceInfoFeatureComponent
        get() = componentInstance!!

    override fun initialize(dependencies: DeviceInfoFeatureDependencies) {
        // The null check is repeated inside the lock so that concurrent first calls build one
        // component. Once set, new dependencies passed here have no effect.
        if (componentInstance == null) {
            synchronized(DeviceInfoFeatureComponentHolder::class.java) {
                if (componentInstance == null) {
                    componentInstance = DeviceInfoFeatureComponent.create(dependencies)
                }
            }
        }
    }
}
