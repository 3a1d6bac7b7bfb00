/*
 * Keeps one lazily created device accounts component shared through this object. initialize must
 * run before featureApi or component is read, because both dereference the stored instance with !!
 * and throw when it is null.
 */
package belrevia.feature.device_accounts.impl.di

import com.bratevan.module_injector.ComponentHolder
import belrevia.feature.device_accounts.api.DeviceAccountsFeatureApi

object DeviceAccountsFeatureComponentHolder : ComponentHolder<
    DeviceAccountsFeatureApi,
    DeviceAccountsFeatureDependencies> {

    private var componentInstance: DeviceAccountsFeatureComponent? = null

    override val featureApi: DeviceAccountsFeatureApi
        get() = component

    val component: DeviceAccountsFeatureComponent
        get() = componentInstance!!

    override fun initialize(dependencies: DeviceAccountsFeatureDependencies) {
        // The check happens outside and again inside the lock, so only the first initialize builds
        // the component. Later calls ignore their dependencies.
        if (componentInstance == null) {
            synchronized(DeviceAccountsFeatureComponentHolder::class.java) {
                if (componentInstance == null) {
                    componentInstance = DeviceAccountsFeatureComponent.create(dependencies)
                }
            }
        }
    }
}
