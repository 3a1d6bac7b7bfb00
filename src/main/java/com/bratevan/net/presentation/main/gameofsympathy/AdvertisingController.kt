/*
 * Holds a single ad view and its load status, which AdvertisingStatusListener moves between
 * Loading-style states.
 */
package com.bratevan.net.presentation.main.gameofsympathy

import android.view.View
import com.applovin.mediation.ads.MaxAdView

class AdvertisingController {
    sealed class Status {

        data object NotAvailable : Status()

        data object Loading : Status()

        data class Failed(val message: String) : Status()

        data object Loaded : Status()
    }

    interface OnChangeStatusListener {

        fun onError(message: String)

        fun onLoaded()
    }

    var adView: View? = null
    var status: Status = Status.NotAvailable

    /**
     * Destroys the view only when it is a MaxAdView, then drops it and resets the status to
     * NotAvailable.
     */
    fun release() {
        (adView as? MaxAdView)?.destroy()
        adView = null
        status = Status.NotAvailable
    }

    companion object {
        private val TAG = AdvertisingController::class.java.simpleName
    }
}
