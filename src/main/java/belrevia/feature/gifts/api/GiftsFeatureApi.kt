package belrevia.feature.gifts.api

import belrevia.feature.gifts.api.domain.random_gift_store.RandomGiftStore
import com.bratevan.module_injector.BaseAPI

/**
 * What the gifts feature gives its callers: the send-gift dialog's random gift store.
 */
interface GiftsFeatureApi : BaseAPI {
    fun randomGiftStore(): RandomGiftStore
}
