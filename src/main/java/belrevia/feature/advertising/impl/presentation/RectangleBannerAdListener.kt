/*
 * Forwards AppLovin rectangle banner events to an AdvertisingListener, relaying only load success
 * and load failure, in the same way as DefaultBannerAdListener.
 */
package belrevia.feature.advertising.impl.presentation

import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdViewAdListener
import com.applovin.mediation.MaxError

class RectangleBannerAdListener: MaxAdViewAdListener {
    /**
     * Set after construction; while it is null, load results are silently dropped.
     */
    var listener: AdvertisingListener? = null
    override fun onAdLoaded(ad: MaxAd) {
        listener?.onLoaded()
    }

    override fun onAdDisplayed(ad: MaxAd) {
    }

    override fun onAdHidden(ad: MaxAd) {
    }

    override fun onAdClicked(ad: MaxAd) {
    }

    override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
        // Passes an empty string when the SDK error has no message.
        listener?.onError(error.message ?: "")
    }

    override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
    }

    override fun onAdExpanded(ad: MaxAd) {
    }

    override fun onAdCollapsed(ad: MaxAd) {
    }
}
