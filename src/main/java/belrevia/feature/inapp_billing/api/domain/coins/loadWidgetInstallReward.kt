/*
 * Requests the delayed widget-install reward from the free coins repository and collects the flow
 * only to run it, dropping every emitted value.
 */
package belrevia.feature.inapp_billing.api.domain.coins

import belrevia.core.network.api.member_get_coins.MemberGetCoinsApiService
import kotlinx.coroutines.flow.collect

internal suspend fun GetCoinsStoreFactory.loadWidgetInstallReward() {
    freeCoinsRepository
        .delayedRewardFlow(MemberGetCoinsApiService.DelayedReward.reward_widget_install)
        .collect()
}
