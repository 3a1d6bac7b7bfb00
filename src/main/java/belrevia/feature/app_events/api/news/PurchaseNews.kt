package belrevia.feature.app_events.api.news

/**
 * Sent when a purchase went through (the server confirmed it), with what the trackers report.
 */
data class PurchaseNews(
    val price: String,
    val contentType: String,
    val contentId: String,
    val purchaseOrderId: String,
    val currency: String,
    val receiptId: String,
)
