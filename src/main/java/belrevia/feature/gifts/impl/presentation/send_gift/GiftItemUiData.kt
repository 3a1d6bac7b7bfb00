/*
 * Display data for one gift tile: its id, image url and coin price.
 */
package belrevia.feature.gifts.impl.presentation.send_gift

class GiftItemUiData(
    val id: String,
    val url: String,
    val coins: Int
)
