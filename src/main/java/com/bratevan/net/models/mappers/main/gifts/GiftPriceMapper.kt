package com.bratevan.net.models.mappers.main.gifts

import belrevia.core.network.api.gifts.models.GiftPriceNetwork
import com.bratevan.net.models.entities.main.gifts.GiftPrice

/**
 * A gift price of the server's list as the legacy screens keep it; null when a field is missing.
 */
class GiftPriceMapper : Function1<GiftPriceNetwork, GiftPrice?> {
    override fun invoke(network: GiftPriceNetwork): GiftPrice? {
        return GiftPrice(
            giftId = network.id ?: return null,
            iconUrl = network.iconUrl ?: return null,
            price = network.price ?: return null,
            privatePrice = network.privatePrice ?: return null,
        )
    }
}
