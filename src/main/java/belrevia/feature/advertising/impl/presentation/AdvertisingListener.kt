package belrevia.feature.advertising.impl.presentation

/**
 * Callback for an ad load outcome: success, or failure with a message.
 */
interface AdvertisingListener {
    fun onError(message: String)
    fun onLoaded()
}
