package standin.billing

import belrevia.feature.inapp_billing.api.domain.PlayBillingClient

/**
 * Stands in for Google Play Billing: it answers like a device without Play, so nothing is paid.
 * Only a test's own call to [setNextPurchase] makes the next purchase go through.
 */
class PlayBillingStandIn : PlayBillingClient {

    override suspend fun purchase(productId: String): Result<String> =
        nextPurchaseToken?.let { token ->
            nextPurchaseToken = null
            Result.success(token)
        } ?: Result.failure(IllegalStateException("Google Play is not available on this device"))

    /** A device without Play holds no purchases. */
    override suspend fun ownedPurchases(): List<Pair<String, String>> = emptyList()

    companion object {
        @Volatile
        private var nextPurchaseToken: String? = null

        fun setNextPurchase(purchaseToken: String) {
            nextPurchaseToken = purchaseToken
        }
    }
}
