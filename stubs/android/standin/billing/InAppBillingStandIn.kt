/*
 * Stand-in for the store's in-app billing service, which is not on this host: every purchase
 * answers unpaid. Only a test's own call of setPaidForTest makes it answer paid. Own code.
 */
package standin.billing

import belrevia.feature.inapp_billing.api.domain.InAppBillingRepository

class InAppBillingStandIn : InAppBillingRepository {

    private var isPaid = false

    /** For tests only: the next purchases answer paid. */
    fun setPaidForTest() {
        isPaid = true
    }

    override suspend fun purchase(productId: String): Boolean = isPaid
}
