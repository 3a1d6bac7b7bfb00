package belrevia.feature.advertising.impl.presentation

import kotlinx.coroutines.flow.Flow

/**
 * Holds the app's rewarded video ad between screens; the activity releases it when it is destroyed.
 */
object AdvertisingHolder {

    private var rewardedAd: BaseRewardedAd? = null

    /**
     * The status of the rewarded ad, created on first use.
     */
    fun rewardedAdStatus(): Flow<BaseRewardedAd.Status>? =
        (rewardedAd ?: BaseRewardedAd().also { rewardedAd = it }).status

    fun showRewardedAd(placement: String, adSource: String) {
        rewardedAd?.show(placement, adSource)
    }

    fun release() {
        rewardedAd = null
    }
}
