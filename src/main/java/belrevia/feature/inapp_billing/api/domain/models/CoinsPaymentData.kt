package belrevia.feature.inapp_billing.api.domain.models

/**
 * How coins are paid for: packs bought in the app through Google Play, or a web page.
 */
sealed class CoinsPaymentData {
    data class Native(val coinsPaymentData: List<CoinsPaymentDataItem>) : CoinsPaymentData()
    data class Web(val link: String, val message: String) : CoinsPaymentData()
}

/**
 * One coin pack; [coinsType] is its Google Play product id.
 */
data class CoinsPaymentDataItem(
    val coinsType: String,
    val price: String,
    val coinAmount: Int,
    val coinDescription: String,
    val popupAttributes: String?,
    val popupColor: String?,
    val popupText: String?,
)

/**
 * The server's answer to a confirmed purchase: the new coins balance.
 */
data class BuyCoinsConfirmTransactionData(val balance: Int)
