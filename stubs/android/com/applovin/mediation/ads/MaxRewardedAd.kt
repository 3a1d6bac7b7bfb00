/*
 * Stand-in for AppLovin MAX's rewarded ad (com.applovin.mediation.ads.MaxRewardedAd): one ad an ad
 * unit. Own code with no ad network behind it: a load fails on the main thread ("no fill"), so the
 * ad never shows and never rewards by itself.
 */
package com.applovin.mediation.ads

import android.app.Activity
import android.os.Handler
import android.os.Looper
import com.applovin.mediation.MaxError
import com.applovin.mediation.MaxRewardedAdListener

class MaxRewardedAd private constructor(private val adUnitId: String) {
    private var listener: MaxRewardedAdListener? = null

    fun setListener(listener: MaxRewardedAdListener) {
        this.listener = listener
    }

    fun loadAd() {
        Handler(Looper.getMainLooper()).post { listener?.onAdLoadFailed(adUnitId, NO_FILL) }
    }

    /** Shows nothing: no ad is ever loaded. */
    fun showAd(placement: String) = Unit

    companion object {
        private val instances = mutableMapOf<String, MaxRewardedAd>()

        private val NO_FILL = object : MaxError {
            override val code = 204
            override val message = "No fill"
        }

        @JvmStatic
        fun getInstance(adUnitId: String, activity: Activity): MaxRewardedAd =
            instances.getOrPut(adUnitId) { MaxRewardedAd(adUnitId) }
    }
}
