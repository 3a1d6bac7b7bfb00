package belrevia.feature.sms_retrieved.api.domain

/**
 * Listens for the confirmation SMS, so the code can be filled in without the member typing it.
 */
interface SmsRetrieverDataSource {
    fun startListening()
}
