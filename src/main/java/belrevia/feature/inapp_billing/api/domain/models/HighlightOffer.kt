package belrevia.feature.inapp_billing.api.domain.models

/**
 * What highlighting the profile costs and what the member holds, as the server answers: the price
 * in coins, the balance, and the end of a running highlight (ms; 0 when none runs).
 */
data class HighlightOffer(
    val price: Int,
    val balance: Int,
    val highlightedTill: Long,
) {
    val hasEnoughCoins: Boolean get() = balance >= price
}
