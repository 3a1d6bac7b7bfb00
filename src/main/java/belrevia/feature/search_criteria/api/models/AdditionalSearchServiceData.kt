package belrevia.feature.search_criteria.api.models

/**
 * What the advanced search service offers: presentsCount days for price coins, with walletBalance
 * coins in the member's wallet.
 */
data class AdditionalSearchServiceData(
    val presentsCount: Int,
    val price: Int,
    val walletBalance: Int,
)
