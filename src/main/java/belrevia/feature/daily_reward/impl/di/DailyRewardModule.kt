/*
 * Builds the daily reward feature's routers and stores for Koin. Each store factory gets its
 * constructor arguments by type from the container, and the two routers look up GlobalRouting each
 * time one of their methods is called.
 */
package belrevia.feature.daily_reward.impl.di

import belrevia.core.routing.api.domain.GlobalRouting
import belrevia.feature.daily_reward.api.domain.DailyRewardRouter
import belrevia.feature.daily_reward.api.domain.DailyRewardStore
import belrevia.feature.daily_reward.api.domain.invite.InviteFriendStore
import belrevia.feature.daily_reward.api.domain.slot_machine.SlotMachineStore
import belrevia.feature.daily_reward.api.domain.wheel_of_fortune.WheelFortuneRouter
import belrevia.feature.daily_reward.api.domain.wheel_of_fortune.WheelFortuneStore
import belrevia.core.utils.domain.models.promo.PromoTarget
import belrevia.feature.daily_reward.impl.domain.DailyRewardStoreFactory
import belrevia.feature.daily_reward.impl.domain.InviteFriendStoreFactory
import belrevia.feature.daily_reward.impl.domain.SlotMachineStoreFactory
import belrevia.feature.daily_reward.impl.domain.WheelFortuneStoreFactory
import org.koin.dsl.module

/**
 * The daily reward: a new store for each screen (the screen keeps it in its store owner); exit goes
 * back through the app's routing; the wheel's subscription offer opens the abonement (the
 * abonement promo's route).
 */
val dailyRewardModule = module {
    // DailyRewardRouter is built from a lambda, so its one method goes back. The invite and slot
    // machine stores also use this router for their exit.
    factory<DailyRewardRouter> { DailyRewardRouter { get<GlobalRouting>().goBack() } }
    factory<DailyRewardStore> { DailyRewardStoreFactory(get(), get(), get(), get(), get(), get()).create() }
    factory<InviteFriendStore> { InviteFriendStoreFactory(get(), get(), get(), get()).create() }
    // Both methods resolve GlobalRouting through the factory's scope when they are called, not
    // when the router is made.
    factory<WheelFortuneRouter> {
        object : WheelFortuneRouter {
            override fun exit() = get<GlobalRouting>().goBack()
            override fun openAbonement() = get<GlobalRouting>().handlePromo(PromoTarget.Abonement)
        }
    }
    // The six get() calls fill the store factory, API service, dispatchers, router, profile and
    // news arguments in that order. Here the router resolves to WheelFortuneRouter, not
    // DailyRewardRouter.
    factory<WheelFortuneStore> { WheelFortuneStoreFactory(get(), get(), get(), get(), get(), get()).create() }
    factory<SlotMachineStore> { SlotMachineStoreFactory(get(), get(), get(), get(), get(), get()).create() }
}
