package belrevia.feature.selfie_verification.impl.di

import belrevia.feature.selfie_verification.api.SelfieVerificationFeatureApi
import com.bratevan.module_injector.ComponentHolder

/**
 * The selfie verification's one component: the app graph initializes it, its upload worker and
 * its screen read the same data source.
 */
object SelfieVerificationFeatureComponentHolder : ComponentHolder<SelfieVerificationFeatureApi, SelfieVerificationFeatureDependencies> {

    private var componentInstance: SelfieVerificationFeatureComponent? = null

    /** Throws before initialize. */
    override val featureApi: SelfieVerificationFeatureApi
        get() = componentInstance!!

    /** Only the first call builds the component. */
    @Synchronized
    override fun initialize(dependencies: SelfieVerificationFeatureDependencies) {
        if (componentInstance == null) componentInstance = SelfieVerificationFeatureComponent.create(dependencies)
    }
}
