/*
 * Stand-in for AppLovin MAX's native ads (com.applovin.mediation.nativeAds: the loader, its
 * listener and the ad view): the members the native ad loader calls. Own code with no ad network
 * behind it: each load fails on the main thread ("no fill") and is logged (tag "MaxNativeAdLoader").
 */
package com.applovin.mediation.nativeAds

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.widget.FrameLayout
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError

class MaxNativeAdLoader(private val adUnitId: String, context: Context) {
    private var listener: MaxNativeAdListener? = null
    private var placement: String? = null
    private var destroyed = false

    fun setPlacement(placement: String?) {
        this.placement = placement
    }

    fun setNativeAdListener(listener: MaxNativeAdListener?) {
        this.listener = listener
    }

    fun loadAd() {
        Log.i("MaxNativeAdLoader", "load $adUnitId $placement")
        Handler(Looper.getMainLooper()).post { if (!destroyed) listener?.onNativeAdLoadFailed(adUnitId, NO_FILL) }
    }

    /** Renders nothing: no ad ever loads. */
    fun render(view: MaxNativeAdView, ad: MaxAd?): Boolean = false

    fun destroy(ad: MaxAd) = Unit

    fun destroy() {
        destroyed = true
        listener = null
    }

    private companion object {
        val NO_FILL = object : MaxError {
            override val code = 204
            override val message = "No fill"
        }
    }
}

abstract class MaxNativeAdListener {
    open fun onNativeAdLoaded(loadedNativeAdView: MaxNativeAdView?, ad: MaxAd) {}
    open fun onNativeAdLoadFailed(adUnitId: String, error: MaxError) {}
    open fun onNativeAdClicked(ad: MaxAd) {}
}

class MaxNativeAdView(context: Context) : FrameLayout(context)
