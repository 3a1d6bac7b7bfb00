/*
 * Dagger component that serves the SMS retriever API from a single dependency object; it has no
 * scoped binding, and create hides the builder.
 */
package belrevia.feature.sms_retrieved.impl.di

import belrevia.core.utils.di.general.PerFeature
import belrevia.feature.sms_retrieved.api.SmsRetrievedFeatureApi
import dagger.Component

@PerFeature
@Component(dependencies = [SmsRetrievedFeatureDependencies::class])
interface SmsRetrievedFeatureComponent : SmsRetrievedFeatureApi {

    companion object {
        fun create(dependencies: SmsRetrievedFeatureDependencies): SmsRetrievedFeatureComponent =
            DaggerSmsRetrievedFeatureComponent.builder()
                .smsRetrievedFeatureDependencies(dependencies)
                .build()
    }
}
