/*
 * Turns advertising callbacks into AdvertisingController status updates and passes them on to an
 * optional listener.
 */
package com.bratevan.net.presentation.main.gameofsympathy

import belrevia.feature.advertising.impl.presentation.AdvertisingListener

class AdvertisingStatusListener(
    private val statusListener: AdvertisingController.OnChangeStatusListener?,
    private val controller: AdvertisingController,
    private var isAdLoaded: Boolean,
) : AdvertisingListener {
    /**
     * The listener is notified before the status becomes Failed, so it still reads the old status.
     */
    override fun onError(message: String) {
        statusListener?.onError(message)
        controller.status = AdvertisingController.Status.Failed(message)
    }

    override fun onLoaded() {
        controller.status = AdvertisingController.Status.Loaded
        // The listener hears only the first load, and none at all if constructed with isAdLoaded
        // true.
        if (!isAdLoaded) {
            statusListener?.onLoaded()
        }
        isAdLoaded = true
    }
}
