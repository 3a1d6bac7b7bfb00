/*
 * Keeps one shared, cached list of gift prices loaded from the gifts API, and sends gifts on
 * request. The shared state flow starts as Loading. It is refilled when the object is built, and
 * again whenever observeGifts finds it still loading. Each refresh emits Loading and then the
 * mapped result. Sending a gift launches its API call in the application scope and returns a new
 * flow for that call, which moves from Loading to the mapped result. On success it also posts a
 * news item and updates the profile balance.
 */
package belrevia.feature.gifts.impl.data

import android.os.ParcelFormatException
import belrevia.core.network.api.core.ApiResult
import belrevia.core.network.api.core.isLoading
import belrevia.core.network.api.core.mapResult
import belrevia.core.network.api.gifts.GiftsApiService
import belrevia.core.utils.DispatchersProvider
import belrevia.core.utils.coroutine.ApplicationCoroutineScope
import belrevia.core.utils.domain.ImagesCacheRepository
import belrevia.feature.app_events.api.domain.GlobalNewsDataSource
import belrevia.feature.app_events.api.news.SentGiftNews
import belrevia.feature.gifts.api.domain.GiftsDataSource
import belrevia.feature.gifts.api.domain.models.GiftPrice
import belrevia.feature.my_profile_api.domain.MyProfileDataSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

public class GiftsDataSourceImpl(
        private val giftsApiService: GiftsApiService,
        private val globalNewsDataSource: GlobalNewsDataSource,
        private val myProfileDataSource: MyProfileDataSource,
        private val imagesCacheRepository: ImagesCacheRepository,
        private val dispatchersProvider: DispatchersProvider,
        private val applicationCoroutineScope: ApplicationCoroutineScope,
) : GiftsDataSource {
    /**
     * All observers share this one flow, and every refresh writes Loading and then the result into
     * it.
     */
    private val state = MutableStateFlow<ApiResult<List<GiftPrice>>>(ApiResult.Loading)

    init {
        refreshGiftPrices()
    }

    override fun observeGifts(): Flow<ApiResult<List<GiftPrice>>> {
        // Repeated calls made before a load finishes each launch another fetch.
        if (state.value.isLoading) refreshGiftPrices()
        return state
    }

    override fun sendGift(userId: Int, gift: GiftPrice, isPrivate: Boolean): Flow<ApiResult<Unit>> {
        // Each send gets its own flow, so its outcome never mixes with the outcome of other sends.
        val differedState = MutableStateFlow<ApiResult<Unit>>(ApiResult.Loading)

        // The flow is returned before the call finishes. The news price adds privatePrice only for
        // private gifts: with price 10 and privatePrice 5, a private gift reports 15 and a public
        // one reports 10.
        applicationCoroutineScope.launch(dispatchersProvider.io) {
            differedState.emit(
                    giftsApiService.sendGift(
                                    userId = userId,
                                    giftId = gift.giftId,
                                    isPrivate = if (isPrivate) 1 else 0,
                            )
                            .mapResult<_, Unit> { response ->
                                globalNewsDataSource.sendNews(
                                        SentGiftNews(
                                                userId = userId,
                                                price =
                                                        gift.price +
                                                                (if (isPrivate) gift.privatePrice
                                                                else 0)
                                        )
                                )
                                // A null balance leaves the profile balance as it was.
                                response.balance?.let { myProfileDataSource.updateBalance(it) }
                            }
            )
        }
        return differedState
    }

    override fun refreshGiftPrices() {
        applicationCoroutineScope.launch(dispatchersProvider.io) {
            // Emitting Loading first lets observers and observeGifts see that a refresh is in
            // progress.
            state.emit(ApiResult.Loading)

            state.emit(
                    giftsApiService.getGiftPrices().mapResult { response ->
                        response.gifts?.mapNotNull { gift ->
                            // Gifts with missing fields are skipped
                            try {
                                // The icon is cached before the other fields are checked, so a
                                // gift that is later dropped may still have its image cached.
                                gift.iconUrl?.let { imagesCacheRepository.cacheImage(it) }
                                // Any missing required field throws here, and a null gifts list
                                // becomes an empty list.
                                GiftPrice(
                                        giftId = gift.id ?: throw ParcelFormatException(),
                                        iconUrl = gift.iconUrl ?: throw ParcelFormatException(),
                                        price = gift.price ?: throw ParcelFormatException(),
                                        privatePrice =
                                                gift.privatePrice ?: throw ParcelFormatException(),
                                        expire = gift.expire ?: throw ParcelFormatException(),
                                )
                            } catch (ex: Exception) {
                                // This also drops a gift when cacheImage throws an Exception;
                                // mapNotNull then removes the null.
                                null
                            }
                        }
                                ?: listOf()
                    }
            )
        }
    }
}
