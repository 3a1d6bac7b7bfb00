/*
 * Stand-in for AppLovin MAX's ad types (com.applovin.mediation), the ad SDK the chat's rewarded
 * video calls: only the members called. Own code: there is no ad network here, so no ad ever loads
 * (see ads/MaxRewardedAd).
 */
package com.applovin.mediation

/** An ad that loaded. */
interface MaxAd

/** Why an ad did not load or show. */
interface MaxError {
    val code: Int
    val message: String
}

/** What watching a rewarded ad earned. */
interface MaxReward

/** The states of a rewarded ad, as the SDK reports them. */
interface MaxRewardedAdListener {
    fun onAdLoaded(ad: MaxAd)
    fun onAdDisplayed(ad: MaxAd)
    fun onAdClicked(ad: MaxAd)
    fun onAdHidden(ad: MaxAd)
    fun onAdLoadFailed(adUnitId: String, error: MaxError)
    fun onAdDisplayFailed(ad: MaxAd, error: MaxError)
    fun onUserRewarded(ad: MaxAd, reward: MaxReward)
    fun onRewardedVideoStarted(ad: MaxAd)
    fun onRewardedVideoCompleted(ad: MaxAd)
}
