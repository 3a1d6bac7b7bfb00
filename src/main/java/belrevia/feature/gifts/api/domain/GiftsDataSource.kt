package belrevia.feature.gifts.api.domain

import belrevia.feature.gifts.api.domain.models.GiftPrice
import kotlinx.coroutines.flow.Flow

interface GiftsDataSource{
    /**
     * Both flows are untyped (Flow<*>), so callers must know what is emitted.
     */
    fun observeGifts(): Flow<*>
    fun sendGift(userId:Int, gift: GiftPrice, isPrivate:Boolean): Flow<*>
    fun clear()
}
