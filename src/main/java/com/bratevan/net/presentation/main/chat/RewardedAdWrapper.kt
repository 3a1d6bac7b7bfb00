/*
 * Wraps one AppLovin MAX rewarded ad unit for an activity. preload creates the ad, routes the SDK
 * callbacks to the caller's lambdas and starts loading; show displays it later. After each hide or
 * display failure the ad loads again, and after a load failure it retries in 30 seconds.
 */
package com.bratevan.net.presentation.main.chat

import android.app.Activity
import android.os.Handler
import androidx.compose.runtime.internal.StabilityInferred
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.applovin.mediation.MaxReward
import com.applovin.mediation.MaxRewardedAdListener
import com.applovin.mediation.ads.MaxRewardedAd
import java.util.concurrent.TimeUnit

@StabilityInferred(parameters = 0)
class RewardedAdWrapper(
    private val activity: Activity,
    private val blockId: String
) {
    /**
     * Stays null until preload has run, so show before that does nothing.
     */
    private var rewardedAd: MaxRewardedAd? = null


    fun preload(
        onLoaded: () -> Unit,
        onFailedToLoad: () -> Unit,
        onWatching: () -> Unit,
        onWatched: () -> Unit,
        onFailedToShow: () -> Unit,
        onDismiss: () -> Unit
    ) {
        val localRewardedAd = MaxRewardedAd.getInstance(blockId, activity)

        var retryAttempt = 0.0

        localRewardedAd.setListener(object : MaxRewardedAdListener {
            override fun onAdLoaded(ad: MaxAd) {
                retryAttempt = 0.0
                onLoaded()
            }

            override fun onAdDisplayed(ad: MaxAd) {
                onWatching()
            }

            override fun onAdClicked(ad: MaxAd) {

            }

            // Reloads right after dismissal so the next show call has a fresh ad ready.
            override fun onAdHidden(ad: MaxAd) {
                onDismiss()
                localRewardedAd.loadAd()
            }

            override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
                onFailedToLoad()

                retryAttempt++
                val delayMillis = TimeUnit.SECONDS.toMillis(30)

                // A Handler with no arguments binds to the calling thread's looper, so the retry
                // runs on the thread that delivered this callback.
                val handler = Handler()
                handler.postDelayed({ reloadAd(localRewardedAd) }, delayMillis)
            }

            override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
                onFailedToShow()
                localRewardedAd.loadAd()
            }

            override fun onUserRewarded(ad: MaxAd, reward: MaxReward) {
                onWatched()
            }

            override fun onRewardedVideoStarted(ad: MaxAd) {

            }

            override fun onRewardedVideoCompleted(ad: MaxAd) {

            }

            private fun reloadAd(ad: MaxRewardedAd) {
                ad.loadAd()
            }

        })
        localRewardedAd.loadAd()
        // Stored only after the listener is set and loading has begun, so show never reaches an ad
        // without callbacks.
        rewardedAd = localRewardedAd
    }

    fun show() {
        // Uses the placement label rewarded_unlock_chat; the outcome comes back through the
        // listener set in preload.
        rewardedAd?.showAd("rewarded_unlock_chat")
    }
}
