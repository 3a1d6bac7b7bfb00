/*
 * Shows a rewarded ad only when the advertising holder's current status is Ready, and does nothing
 * otherwise.
 */
package belrevia.feature.inapp_billing.api.domain.coins

import belrevia.feature.advertising.impl.presentation.AdvertisingHolder
import belrevia.feature.advertising.impl.presentation.BaseRewardedAd
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.first

class RewardedAdStatusLambda(
    private val factory: GetCoinsStoreFactory,
) {

    suspend operator fun invoke() {
        // A null flow falls to the no-op branch; first() waits for one emission and throws if the
        // flow ends empty.
        when (AdvertisingHolder.rewardedAdStatus()?.first()) {
            is BaseRewardedAd.Status.Ready -> {
                withContext(factory.dispatcherProvider.main) {
                    val placement = factory.adConfig.placement()
                    AdvertisingHolder.showRewardedAd(placement, factory.adSource)
                }
            }

            else -> {}
        }
    }
}
