/*
 * Keeps the process's one SMS retriever component, built on the first initialize; readers take the
 * feature API from it afterwards.
 */
package belrevia.feature.sms_retrieved.impl.di

import belrevia.feature.sms_retrieved.api.SmsRetrievedFeatureApi
import com.bratevan.module_injector.ComponentHolder

object SmsRetrievedFeatureComponentHolder : ComponentHolder<SmsRetrievedFeatureApi, SmsRetrievedFeatureDependencies> {

    /**
     * Null until initialize; dependencies passed to any later call are ignored.
     */
    private var componentInstance: SmsRetrievedFeatureComponent? = null

    /** Throws before initialize. */
    override val featureApi: SmsRetrievedFeatureApi
        get() = componentInstance!!

    /** Only the first call builds the component. */
    @Synchronized
    override fun initialize(dependencies: SmsRetrievedFeatureDependencies) {
        if (componentInstance == null) componentInstance = SmsRetrievedFeatureComponent.create(dependencies)
    }
}
