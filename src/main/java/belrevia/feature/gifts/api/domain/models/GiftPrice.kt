/*
 * Holds read-only gift fields; as a non-data class, instances compare by reference.
 */
package belrevia.feature.gifts.api.domain.models

class GiftPrice(
    val giftId: Int,
    val iconUrl: String,
    val price: Int,
    val privatePrice: Int,
    val expire: String,
)
