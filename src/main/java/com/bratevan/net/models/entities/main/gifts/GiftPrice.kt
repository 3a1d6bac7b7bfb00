/*
 * Holds a gift's id, icon URL and two integer prices, price and privatePrice.
 */
package com.bratevan.net.models.entities.main.gifts

data class GiftPrice(
    val giftId: Int,
    val iconUrl: String,
    val price: Int,
    val privatePrice: Int
)
