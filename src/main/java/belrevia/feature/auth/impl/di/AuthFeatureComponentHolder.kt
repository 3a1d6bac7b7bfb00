package belrevia.feature.auth.impl.di

import belrevia.feature.auth.api.AuthFeatureApi
import com.bratevan.module_injector.ComponentHolder

/**
 * Keeps the auth component (and so LoginFeature and the session it holds) from initialize until
 * the auth screen is gone for good (destroy).
 */
object AuthFeatureComponentHolder : ComponentHolder<AuthFeatureApi, AuthFeatureDependencies> {

    private var dependencies: AuthFeatureDependencies? = null
    private var componentInstance: AuthFeatureComponent? = null

    override val featureApi: AuthFeatureApi
        get() = component

    /**
     * Built on first use from the dependencies given to initialize; throws before that.
     */
    val component: AuthFeatureComponent
        @Synchronized get() = componentInstance
            ?: AuthFeatureComponent.create(checkNotNull(dependencies) { "AuthFeatureComponentHolder is not initialized" })
                .also { componentInstance = it }

    @Synchronized
    override fun initialize(dependencies: AuthFeatureDependencies) {
        this.dependencies = dependencies
    }

    /**
     * Disposes LoginFeature and drops the component; the next use builds a new one.
     */
    @Synchronized
    fun destroy() {
        componentInstance?.loginFeature()?.dispose()
        componentInstance = null
    }
}
