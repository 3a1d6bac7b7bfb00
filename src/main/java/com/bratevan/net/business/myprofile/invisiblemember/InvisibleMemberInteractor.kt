package com.bratevan.net.business.myprofile.invisiblemember

import belrevia.core.utils.domain.models.my_profile.payments.InvisibleCost
import belrevia.core.utils.rest.models.StatusResponseNetwork
import belrevia.core.utils.rest.models.my_profile.MakeInvisibleModel
import belrevia.feature.my_profile_api.domain.MyProfileDataSource
import io.reactivex.Single

/**
 * The invisible member for coins: the prices from the server, and the purchase, whose answer (the
 * coins left, the member's invisibility) is kept by [onPurchased] and the member's balance. A
 * server error becomes the error of the Single, with the server's text.
 */
class InvisibleMemberInteractor(
    private val apiService: InvisibleMemberApiService,
    private val myProfileDataSource: MyProfileDataSource,
    private val onBalance: (Int) -> Unit,
    private val onPurchased: (MakeInvisibleModel) -> Unit,
) {

    fun getInvisibleCosts(): Single<List<InvisibleCost>> =
        apiService.getInvisiblePrices().map { answer ->
            answer.checked()
            answer.balance?.let { onBalance(it); myProfileDataSource.updateBalance(it) }
            answer.prices.orEmpty()
        }

    fun purchaseInvisibility(serviceId: String): Single<MakeInvisibleModel> =
        apiService.makeInvisible(serviceId).map { answer ->
            answer.checked()
            onPurchased(answer)
            myProfileDataSource.updateBalance(answer.balance)
            answer
        }

    private fun StatusResponseNetwork.checked() {
        if (!isSuccess) throw IllegalStateException(error ?: "The server refused")
    }
}
