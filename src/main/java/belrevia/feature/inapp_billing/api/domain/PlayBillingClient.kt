package belrevia.feature.inapp_billing.api.domain

/**
 * Google Play's billing, as the app uses it.
 */
interface PlayBillingClient {

    /**
     * Runs the purchase flow of productId: the purchase token, or a failure with Play's message
     * (empty when the member cancelled).
     */
    suspend fun purchase(productId: String): Result<String>
}
