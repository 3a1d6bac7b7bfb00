/*
 * Gives other modules the SMS retriever data source through this feature's component.
 */
package belrevia.feature.sms_retrieved.api

import belrevia.feature.sms_retrieved.api.domain.SmsRetrieverDataSource
import com.bratevan.module_injector.BaseAPI

interface SmsRetrievedFeatureApi : BaseAPI {
    fun getSmsRetrieverDataSource(): SmsRetrieverDataSource
}
