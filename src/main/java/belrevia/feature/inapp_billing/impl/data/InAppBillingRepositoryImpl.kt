/*
 * Turns the server's coin price answer into either a web payment link or Play packs. It runs a
 * Play purchase and has the server confirm its token, and it re-sends Play's unconsumed purchases
 * for confirmation. The purchase flow emits Loading, then one result: the server's confirmation,
 * or a ServiceError built from Play's failure.
 */
package belrevia.feature.inapp_billing.impl.data

import belrevia.core.network.api.core.ApiResult
import belrevia.core.network.api.core.mapApiResult
import belrevia.core.network.api.member_get_coins.MemberGetCoinsApiService
import belrevia.feature.app_events.api.domain.GlobalNewsDataSource
import belrevia.feature.app_events.api.news.PurchaseNews
import belrevia.feature.inapp_billing.api.domain.InAppBillingRepository
import belrevia.feature.inapp_billing.api.domain.PlayBillingClient
import belrevia.feature.inapp_billing.api.domain.models.BuyCoinsConfirmTransactionData
import belrevia.feature.inapp_billing.api.domain.models.CoinsPaymentData
import belrevia.feature.inapp_billing.api.domain.models.CoinsPaymentDataItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal class InAppBillingRepositoryImpl(
    private val billing: PlayBillingClient,
    private val apiService: MemberGetCoinsApiService,
    private val globalNewsDataSource: GlobalNewsDataSource,
) : InAppBillingRepository {

    override suspend fun coinsPaymentData(): ApiResult<CoinsPaymentData> =
        apiService.getCoinsPrices().mapApiResult { network ->
            if (network.paymentType == "web") {
                // Only the exact string "web" selects the web page, and a missing link or message
                // becomes empty. Any other or missing paymentType falls through to the Play packs
                // below.
                CoinsPaymentData.Web(link = network.payLink.orEmpty(), message = network.payMessage.orEmpty())
            } else {
                // A null packs list yields an empty Native list. Each pack's productId becomes the
                // coinsType that purchase later sends to Play, and a missing description becomes
                // empty.
                CoinsPaymentData.Native(network.packs.orEmpty().map {
                    CoinsPaymentDataItem(
                        coinsType = it.productId,
                        price = it.price,
                        coinAmount = it.coins,
                        coinDescription = it.description.orEmpty(),
                        popupAttributes = it.popupAttributes,
                        popupColor = it.popupColor,
                        popupText = it.popupText,
                    )
                })
            }
        }

    /**
     * Coins are added only by the server, for a purchase token that Play gave; an unpaid purchase
     * ends in a ServiceError with Play's message.
     */
    override fun observeCoinsPayment(item: CoinsPaymentDataItem): Flow<ApiResult<BuyCoinsConfirmTransactionData>> = flow {
        // Loading is emitted before purchase suspends for Play's flow.
        emit(ApiResult.Loading)
        // The price string is split at its first space: "4.99 USD" gives price "4.99" and currency
        // "USD", while a price with no space keeps the whole string as price and gets an empty
        // currency. The token serves as both order and receipt id. The news goes out only for a
        // Success, and before the result is emitted.
        billing.purchase(item.coinsType).fold(
            onSuccess = { token ->
                val result = apiService.confirmTransaction(productId = item.coinsType, purchaseToken = token)
                    .mapApiResult { BuyCoinsConfirmTransactionData(requireNotNull(it.balance)) }
                // A confirmed purchase goes to the trackers (the price is Play's "amount currency").
                if (result is ApiResult.Success) globalNewsDataSource.sendNews(
                    PurchaseNews(
                        price = item.price.substringBefore(' '), contentType = "coins", contentId = item.coinsType,
                        purchaseOrderId = token, currency = item.price.substringAfter(' ', ""), receiptId = token
                    )
                )
                emit(result)
            },
            onFailure = { emit(ApiResult.ServiceError(it.message.orEmpty())) }
        )
    }

    override suspend fun restorePurchases(): ApiResult<Int> {
        var confirmed = 0
        // Purchases are confirmed one at a time, and the first ServiceError or NetworkError is
        // returned at once. Later purchases are then not tried, and those already confirmed go
        // uncounted. For example, with three owned and a failure on the second, the first stays
        // confirmed at the server and the caller gets only the error.
        for ((productId, token) in billing.ownedPurchases()) {
            when (val result = apiService.confirmTransaction(productId = productId, purchaseToken = token)) {
                is ApiResult.Success -> confirmed++
                is ApiResult.ServiceError -> return result
                is ApiResult.NetworkError -> return result
                ApiResult.Loading -> Unit
            }
        }
        return ApiResult.Success(confirmed)
    }
}
