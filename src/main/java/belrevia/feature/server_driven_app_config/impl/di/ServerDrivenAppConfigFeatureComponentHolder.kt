/*
 * Keeps the process's one configuration component: the app initializes it, and readers take the
 * feature API from it afterwards.
 */
package belrevia.feature.server_driven_app_config.impl.di

import belrevia.feature.server_driven_app_config.api.ServerDrivenAppConfigFeatureApi
import com.bratevan.module_injector.ComponentHolder

object ServerDrivenAppConfigFeatureComponentHolder :
    ComponentHolder<ServerDrivenAppConfigFeatureApi, ServerDrivenAppConfigFeatureDependencies> {

    /**
     * Null until initialize; dependencies passed to any later call are ignored.
     */
    private var componentInstance: ServerDrivenAppConfigFeatureComponent? = null

    /** Throws before initialize. */
    override val featureApi: ServerDrivenAppConfigFeatureApi
        get() = componentInstance!!

    /** Only the first call builds the component. */
    @Synchronized
    override fun initialize(dependencies: ServerDrivenAppConfigFeatureDependencies) {
        if (componentInstance == null) componentInstance = ServerDrivenAppConfigFeatureComponent.create(dependencies)
    }
}
