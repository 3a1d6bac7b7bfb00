package belrevia.feature.advertising.impl.presentation

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.lifecycleScope
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.applovin.mediation.nativeAds.MaxNativeAdListener
import com.applovin.mediation.nativeAds.MaxNativeAdLoader
import com.applovin.mediation.nativeAds.MaxNativeAdView
import belrevia.core.utils.presentation.common.BelreviaActivityBase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Loads a native ad on construction and retries with exponential backoff after failures. The
 * loaded view is exposed through adViewState for Compose.
 */
internal class MaxTemplateNativeAdViewComposableLoader(
    adUnitIdentifier: String,
    placement: String,
    baseActivity: BelreviaActivityBase,
) {

    /**
     * Initial delay before the first retry in milliseconds.
     */
    private val initialDelay = 5_000L

    /**
     * Maximum delay before the next retry in milliseconds.
     */
    private val maxDelay = 60_000L

    /**
     * Multiplier for the backoff algorithm.
     */
    private val backoffMultiplier = 2.0

    /**
     * Current delay for the backoff algorithm.
     */
    private var currentDelay = initialDelay

    /**
     * Set once destroy has released the loader, so pending retries do not load again.
     */
    private var destroyed = false

    var nativeAd: MaxAd? = null

    /**
     * Currently loaded native ad view.
     */
    val adViewState: MutableState<MaxNativeAdView?> = mutableStateOf(null)

    /**
     * AppLovin native ad loader for the given ad unit.
     */
    private val adLoader: MaxNativeAdLoader = MaxNativeAdLoader(adUnitIdentifier, baseActivity).apply {

        setPlacement(placement)

        // Set up listener for the ad loader
        setNativeAdListener(object : MaxNativeAdListener() {

            // A success resets the backoff, so later failures start again from 5 s.
            override fun onNativeAdLoaded(loadedNativeAdView: MaxNativeAdView?, ad: MaxAd) {
                // Reset backoff delay
                currentDelay = initialDelay

                // Destroy old native ad if exists
                nativeAd?.let { oldNativeAd ->
                    // Destroy the old native ad
                    destroy(oldNativeAd)
                }

                // Store the new native ad
                nativeAd = ad

                // Update our compose state
                adViewState.value = loadedNativeAdView
            }

            override fun onNativeAdLoadFailed(adUnitId: String, error: MaxError) {
                // Launched in the activity's lifecycleScope, so pending retries are cancelled when
                // the activity is destroyed.
                baseActivity.lifecycleScope.launch(Dispatchers.Default) {
                    // The wait uses the value before it grows: 5 s, 10 s, 20 s, 40 s, then 60 s
                    // for every failure after that.
                    delay(currentDelay)
                    // Increase delay for the next retry
                    currentDelay = (currentDelay * backoffMultiplier).toLong().coerceAtMost(maxDelay)
                    // Retry loading the ad
                    withContext(Dispatchers.Main) {
                        if (!destroyed) this@MaxTemplateNativeAdViewComposableLoader.loadAd()
                    }
                }
            }
        })
    }

    /**
     * Runs after adLoader is set, because Kotlin runs initializers in declaration order.
     */
    init {
        loadAd()
    }

    /**
     * Releases the current ad before destroying the loader itself.
     */
    fun destroy() {
        destroyed = true
        nativeAd?.let { adLoader.destroy(it) }
        adLoader.destroy()
    }

    fun loadAd() {
        adLoader.loadAd()
    }

    /**
     * nativeAd stays null until the first load succeeds.
     */
    fun render(maxNativeAdView: MaxNativeAdView) {
        adLoader.render(maxNativeAdView, nativeAd)
    }

}
