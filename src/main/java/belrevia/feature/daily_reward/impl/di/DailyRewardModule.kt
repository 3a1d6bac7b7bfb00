package belrevia.feature.daily_reward.impl.di

import belrevia.core.routing.api.domain.GlobalRouting
import belrevia.feature.daily_reward.api.domain.DailyRewardRouter
import belrevia.feature.daily_reward.api.domain.DailyRewardStore
import belrevia.feature.daily_reward.api.domain.invite.InviteFriendStore
import belrevia.feature.daily_reward.impl.domain.DailyRewardStoreFactory
import belrevia.feature.daily_reward.impl.domain.InviteFriendStoreFactory
import org.koin.dsl.module

/**
 * The daily reward: a new store for each screen (the screen keeps it in its store owner); exit goes
 * back through the app's routing.
 */
val dailyRewardModule = module {
    factory<DailyRewardRouter> { DailyRewardRouter { get<GlobalRouting>().goBack() } }
    factory<DailyRewardStore> { DailyRewardStoreFactory(get(), get(), get(), get()).create() }
    factory<InviteFriendStore> { InviteFriendStoreFactory(get(), get(), get(), get()).create() }
}
