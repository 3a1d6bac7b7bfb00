/*
 * Reacts to a status change of the rewarded ad. A rewarded dismissal clears the stored rewarded id
 * and collects the repository's notify flow for that id. Watching reports analytics and collects
 * the watch-video flow. Any other outcome reports a close. Afterwards the status is mirrored onto
 * the rewarded video payway in state, with store updates dispatched on the main dispatcher.
 */
package belrevia.feature.inapp_billing.api.domain.coins

import com.arkivanov.mvikotlin.extensions.coroutines.CoroutineExecutorScope
import belrevia.feature.advertising.impl.presentation.BaseRewardedAd
import belrevia.feature.inapp_billing.api.domain.models.free_coins.FreeCoinsPayway
import kotlinx.coroutines.withContext

internal suspend fun GetCoinsStoreFactory.changeVideoRewardedStatus(
    scope: CoroutineExecutorScope<GetCoinsStore.State, GetCoinsStoreFactory.Msg, *, *>,
    action: GetCoinsStore.Action.ChangeVideoRewardedStatus
) {
    when (action.status) {
        is BaseRewardedAd.Status.Dismissed -> {
            if (action.status.rewarded) {
                val rewardedId = scope.state().rewardedId
                if (rewardedId != null) {
                    // The id is read before it is cleared, so the notify flow still gets it after
                    // the store has forgotten it.
                    withContext(dispatcherProvider.main) {
                        scope.notifyRewardedIdCleared()
                    }
                    // Collecting suspends until the flow completes, so the payway update below
                    // waits for it.
                    freeCoinsRepository.rewardedNotifyFlow(rewardedId)
                        .collect(RewardedIdCollector(factory = this, executor = scope))
                }
            } else {
                analytics.reportClosed("RewardedVideo")
            }
        }

        is BaseRewardedAd.Status.Watching -> {
            analytics.reportWatching("RewardedVideo")
            // This call also suspends until the watch flow completes, before the payway status is
            // updated.
            freeCoinsRepository.watchRewardedVideo()
                .collect(RewardedStatusCollector(factory = this, executor = scope))
        }

        else -> analytics.reportClosed("RewardedVideo")
    }

    // Only the first RewardedVideo payway is taken; if state holds none, the update is skipped.
    val payway = scope.state()
        .freeCoinsPayways
        .firstOrNull { it is FreeCoinsPayway.RewardedVideo }

    if (payway != null) {
        // Mirror the ad's load state on the rewarded video payway; other states keep the current one
        val updated = (payway as FreeCoinsPayway.RewardedVideo).copy(
            status = when (action.status) {
                is BaseRewardedAd.Status.Loading -> FreeCoinsPayway.RewardedVideo.Status.Loading
                is BaseRewardedAd.Status.Ready -> FreeCoinsPayway.RewardedVideo.Status.Ready
                is BaseRewardedAd.Status.FailedLoad -> FreeCoinsPayway.RewardedVideo.Status.Error
                else -> payway.status
            }
        )
        withContext(dispatcherProvider.main) {
            scope.updateFreeCoinsPayways(updated)
        }
    }
}
