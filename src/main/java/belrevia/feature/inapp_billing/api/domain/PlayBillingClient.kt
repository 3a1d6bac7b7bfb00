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

    /** The purchases Play holds for the device's account, not yet consumed: product id to token. */
    suspend fun ownedPurchases(): List<Pair<String, String>>
}
