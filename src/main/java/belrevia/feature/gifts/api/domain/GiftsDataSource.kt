package belrevia.feature.gifts.api.domain

import belrevia.core.network.api.core.ApiResult
import belrevia.feature.gifts.api.domain.models.GiftPrice
import kotlinx.coroutines.flow.Flow

interface GiftsDataSource{
    /**
     * Both flows carry ApiResult: the gift prices, and the one result of a send.
     */
    fun observeGifts(): Flow<ApiResult<List<GiftPrice>>>
    fun sendGift(userId:Int, gift: GiftPrice, isPrivate:Boolean): Flow<ApiResult<Unit>>
    fun refreshGiftPrices()
}
