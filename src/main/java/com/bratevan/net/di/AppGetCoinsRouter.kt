package com.bratevan.net.di

import belrevia.core.routing.api.domain.GlobalRouting
import belrevia.feature.inapp_billing.api.domain.coins.GetCoinsRouter
import com.bratevan.net.presentation.main.Screens
import com.github.terrakok.cicerone.Router

/**
 * The get-coins screen's ways to the free coins: the app's routes where GlobalRouting has them (the
 * wheel of fortune is the spinner route, the like-in-game reward the game of sympathy), else the
 * daily reward feature's screens on the shared router.
 */
class AppGetCoinsRouter(private val globalRouting: GlobalRouting, private val router: Router) : GetCoinsRouter {
    override fun openDailyRewards() = globalRouting.openDailyRewards()
    override fun openInviteFriend() = router.navigateTo(Screens.inviteFriend())
    override fun openWheelOfFortune() = globalRouting.openSpinner()
    override fun openSlotMachine() = router.navigateTo(Screens.slotMachine())
    override fun openRewardLikeInGame() = globalRouting.openSympathies()
    override fun openUploadPhoto() = globalRouting.openUploadPhoto()
    override fun exit() = globalRouting.goBack()
}
