/*
 * Stand-in for AppLovin MAX's banner listener (com.applovin.mediation.MaxAdViewAdListener): the
 * members DefaultBannerAdListener implements. Own code.
 */
package com.applovin.mediation

/** The states of a banner (MaxAdView), as the SDK reports them. */
interface MaxAdViewAdListener {
    fun onAdLoaded(ad: MaxAd)
    fun onAdDisplayed(ad: MaxAd)
    fun onAdHidden(ad: MaxAd)
    fun onAdClicked(ad: MaxAd)
    fun onAdLoadFailed(adUnitId: String, error: MaxError)
    fun onAdDisplayFailed(ad: MaxAd, error: MaxError)
    fun onAdExpanded(ad: MaxAd)
    fun onAdCollapsed(ad: MaxAd)
}
