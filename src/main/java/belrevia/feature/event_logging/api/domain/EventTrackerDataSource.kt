/*
 * Two calls that take the same six purchase fields in the same order.
 */
package belrevia.feature.event_logging.api.domain

/**
 * The analytics trackers (AppsFlyer, Firebase) that purchases are reported to.
 */
interface EventTrackerDataSource {
    /**
     * The analytics store calls this once for each PurchaseNews on the news bus.
     */
    fun logPurchase(
        price: String,
        contentType: String,
        contentId: String,
        purchaseOrderId: String,
        currency: String,
        receiptId: String
    )

    fun logPurchaseDuplicate(
        price: String,
        contentType: String,
        contentId: String,
        purchaseOrderId: String,
        currency: String,
        receiptId: String
    )
}
