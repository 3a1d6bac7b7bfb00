package belrevia.feature.advertising.impl.presentation

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * A rewarded video ad and the states it goes through. This one is a plain stand-in with no ad
 * network behind it: its load fails, so it is never watched and never rewards by itself.
 */
open class BaseRewardedAd {

    sealed class Status {
        data object Loading : Status()
        data object Ready : Status()
        data object FailedLoad : Status()
        data object Watching : Status()

        /**
         * The ad was closed; [rewarded] tells whether it was watched to the end.
         */
        data class Dismissed(val rewarded: Boolean) : Status()
    }

    protected val statusFlow = MutableStateFlow<Status>(Status.FailedLoad)

    val status: StateFlow<Status> = statusFlow.asStateFlow()

    /**
     * Shows the ad for [placement]; an ad that is not Ready shows nothing.
     */
    open fun show(placement: String, adSource: String) {}
}
