/*
 * Gives other modules the selfie verification data source through this feature's component, hiding
 * its implementation.
 */
package belrevia.feature.selfie_verification.api

import belrevia.feature.selfie_verification.api.domain.SelfieVerificationDataSource
import com.bratevan.module_injector.BaseAPI

interface SelfieVerificationFeatureApi : BaseAPI {
    fun getSelfieVerificationDataSource(): SelfieVerificationDataSource
}
