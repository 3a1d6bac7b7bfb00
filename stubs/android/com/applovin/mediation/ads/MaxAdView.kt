/*
 * Stand-in for AppLovin MAX's banner view (com.applovin.mediation.ads.MaxAdView): the members the
 * game of sympathy's banner calls. Own code with no ad network behind it: a load fails on the main
 * thread ("no fill"), so the banner stays empty.
 */
package com.applovin.mediation.ads

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.widget.FrameLayout
import com.applovin.mediation.MaxAdViewAdListener
import com.applovin.mediation.MaxError

class MaxAdView(private val adUnitId: String, context: Context) : FrameLayout(context) {
    private var listener: MaxAdViewAdListener? = null
    private var destroyed = false

    fun setListener(listener: MaxAdViewAdListener?) {
        this.listener = listener
    }

    fun loadAd() {
        Handler(Looper.getMainLooper()).post { if (!destroyed) listener?.onAdLoadFailed(adUnitId, NO_FILL) }
    }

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
