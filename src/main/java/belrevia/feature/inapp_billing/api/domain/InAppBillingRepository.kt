package belrevia.feature.inapp_billing.api.domain

/**
 * Purchases through the store's in-app billing.
 */
interface InAppBillingRepository {

    /**
     * Buys productId; true only when the store reports it paid.
     */
    suspend fun purchase(productId: String): Boolean
}
