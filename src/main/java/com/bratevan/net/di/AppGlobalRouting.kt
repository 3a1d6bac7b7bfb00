/*
 * Implements the app-wide GlobalRouting contract by turning each navigation request into a
 * Cicerone Router command built from Screens, or into a direct call that needs the Context. Most
 * methods push a screen with navigateTo, while a few swap out the current screen with
 * replaceScreen. The guarded methods first ask the ActivityManagerDataSource for the current
 * activity's visible fragment, so they skip opening a screen that is already on top. handlePromo
 * maps each PromoTarget to one of these open methods, including the extra public helpers near the
 * end of the class.
 */
package com.bratevan.net.di

import android.content.Context
import com.github.terrakok.cicerone.Router
import com.bratevan.net.impl.presentation.launchExternalApp
import com.bratevan.net.impl.presentation.showPopup
import com.bratevan.net.presentation.main.Screens
import com.bratevan.net.presentation.main.common.complaint.UserComplaintFragment
import com.bratevan.net.ui.fragments.main.MyProfileFragment
import belrevia.core.routing.api.domain.GlobalRouting
import belrevia.core.utils.domain.models.ChatInitialData
import belrevia.core.utils.domain.models.Gender
import belrevia.core.utils.domain.models.promo.PromoTarget
import belrevia.core.utils.presentation.common.privilege_carousel.PrivilegeCarouselItem
import belrevia.core.utils.presentation.common.profile.ProfileInitialData
import belrevia.core.utils.routing.currentFragment
import belrevia.feature.activity_manager.api.domain.ActivityManagerDataSource
import belrevia.feature.profile.impl.presentation.profile.ProfileFragment
import belrevia.feature.quarantine.impl.presentation.QuarantinePopupFragment
import belrevia.feature.quarantine.impl.presentation.selfie_quarantine.SelfieQuarantineFragment
import belrevia.feature.search_criteria.api.SearchFilterStore
import belrevia.feature.selfie_verification.impl.presentation.selfie_verification_flow.SelfieVerificationFragment

/**
 * The router, context and source are all injected. AppModule builds the single instance from the
 * shared Cicerone router and the application context, so its commands reach whichever navigator is
 * attached to that Cicerone.
 */
class AppGlobalRouting(
    private val router: Router,
    private val context: Context,
    private val source: ActivityManagerDataSource,
) : GlobalRouting {
    override fun goBack() {
        // Cicerone's exit pops the top screen of the chain, or leaves the chain if it is the last
        // one.
        router.exit()
    }

    /** The polls of the member whose profile is shown, else the signed-in member's. */
    override fun openPolls() {
        // runCatching turns any failure while reading the current activity or fragment into null,
        // and the safe cast gives null when the visible fragment is not a ProfileFragment. In
        // either case Screens.polls receives a null user id.
        val profile = runCatching { source.currentActivity().currentFragment() as? ProfileFragment }.getOrNull()
        router.navigateTo(Screens.polls(profile?.userId))
    }

    override fun openDailyRewards() {
        router.navigateTo(Screens.dailyRewards())
    }

    override fun openScreenD() {
        router.navigateTo(Screens.screenD())
    }

    override fun openScreenE() {
        router.navigateTo(Screens.screenE())
    }

    override fun openExternalApp() {
        // Hands off to launchExternalApp with the stored Context rather than the router, so no
        // screen is added to the Cicerone chain.
        launchExternalApp(context)
    }

    override fun openProfile(initialData: ProfileInitialData) {
        router.navigateTo(Screens.profile(initialData))
    }

    override fun openScreenH() {
        router.navigateTo(Screens.screenH())
    }

    override fun openPrivilegeCarousel(startWith: PrivilegeCarouselItem?) {
        router.navigateTo(Screens.privilegeCarousel(startWith))
    }

    override fun openQuarantinePopupIfNeeded() {
        // Failures while looking up the current activity or fragment are caught and only printed,
        // so the call returns without navigating.
        try {
            // The type check keeps a second quarantine popup from being opened while one is shown.
            // replaceScreen swaps out the current screen instead of adding to the back stack, so
            // Back skips the screen it replaced.
            if (source.currentActivity().currentFragment() !is QuarantinePopupFragment) {
                router.replaceScreen(Screens.quarantinePopup())
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    override fun openSelfieQuarantineIfNeeded() {
        try {
            // Same guard for SelfieQuarantineFragment. Because of the surrounding try/catch, a
            // failed lookup of the current activity leaves navigation unchanged.
            if (source.currentActivity().currentFragment() !is SelfieQuarantineFragment) {
                router.replaceScreen(Screens.selfieQuarantine())
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    override fun openChat(initialData: ChatInitialData) {
        router.navigateTo(Screens.chat(initialData))
    }

    /**
     * Same guard as the quarantine checks, but this one navigates with router.navigateTo, not
     * router.replaceScreen.
     */
    override fun openSelfieVerificationIfNeeded() {
        try {
            if (source.currentActivity().currentFragment() !is SelfieVerificationFragment) {
                router.navigateTo(Screens.selfieVerification())
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    override fun handlePromo(target: PromoTarget) {
        // Abonement, Bold, Bounce, Incognito and PhoneVerification go to this class's own public
        // helpers, which are not GlobalRouting overrides. The other targets reuse overridden open
        // methods, so Polls gets the same current-profile lookup as openPolls.
        when (target) {
            PromoTarget.Abonement -> {
                openAbonement()
            }

            PromoTarget.Bold -> {
                openMyProfileBold()
            }

            PromoTarget.Bounce -> {
                openMyProfileBounce()
            }

            PromoTarget.DailyRewards -> {
                openDailyRewards()
            }

            PromoTarget.Incognito -> {
                openMyProfileIncognito()
            }

            PromoTarget.PhoneVerification -> {
                openPhoneVerification()
            }

            PromoTarget.Polls -> {
                openPolls()
            }

            PromoTarget.Spinner -> {
                openSpinner()
            }

            PromoTarget.UploadPhoto -> {
                openUploadPhoto()
            }
        }
    }

    override fun openScreenO() {
        router.navigateTo(Screens.screenO())
    }

    override fun openSearch() {
        // Opens the search filter screen in its Search mode.
        router.navigateTo(Screens.searchFilter(SearchFilterStore.State.Mode.Search))
    }

    override fun openUploadPhoto() {
        router.navigateTo(Screens.uploadPhoto())
    }

    override fun openScreenR() {
        // replaceScreen here, as in openScreenY, replaces the current screen instead of pushing a
        // new one.
        router.replaceScreen(Screens.screenR())
    }

    override fun openPrivilegeCarouselStart(startWith: PrivilegeCarouselItem?) {
        router.navigateTo(Screens.privilegeCarouselStart(startWith))
    }

    override fun openSpinner() {
        router.navigateTo(Screens.spinner())
    }

    override fun openUserComplaint(
        userId: Int,
        name: String,
        age: Int,
        location: String,
        thumbUrl: String?,
        gender: Gender
    ) {
        // The six arguments are passed to UserComplaintFragment.InitialData by name, so the
        // parameter order of this method and of InitialData need not match; here gender is passed
        // before thumbUrl.
        router.navigateTo(
            Screens.userComplaint(
                UserComplaintFragment.InitialData(
                    userId = userId,
                    name = name,
                    age = age,
                    gender = gender,
                    thumbUrl = thumbUrl,
                    location = location
                )
            )
        )
    }

    override fun openScreenW() {
        router.navigateTo(Screens.screenW())
    }

    override fun showPopupMessage(popupId: Long?, message: String) {
        // Like openExternalApp, this uses the Context instead of the router. popupId may be null
        // and is handed to showPopup as is.
        showPopup(context, popupId, message)
    }

    override fun openScreenY() {
        router.replaceScreen(Screens.screenY())
    }

    /**
     * The three my-profile helpers differ only in the StartFlag given to Screens.myProfile, while
     * openMyProfile below passes null instead.
     */
    fun openMyProfileIncognito() {
        router.navigateTo(Screens.myProfile(MyProfileFragment.StartFlag.Incognito))
    }

    fun openMyProfileBold() {
        router.navigateTo(Screens.myProfile(MyProfileFragment.StartFlag.Bold))
    }

    fun openMyProfileBounce() {
        router.navigateTo(Screens.myProfile(MyProfileFragment.StartFlag.Bounce))
    }

    fun openPhoneVerification() {
        router.navigateTo(Screens.phoneVerification())
    }

    fun openAbonement() {
        router.navigateTo(Screens.abonement())
    }

    override fun openSettings() {
        router.navigateTo(Screens.settings())
    }

    override fun openMyProfile() {
        router.navigateTo(Screens.myProfile(null))
    }

    override fun openMessages() {
        router.navigateTo(Screens.messages())
    }

    override fun openGifts() {
        router.navigateTo(Screens.gifts())
    }

    override fun openUserPreview(
        userId: Int,
        name: String,
        age: Int,
        location: String,
        thumbUrl: String,
        gender: Gender
    ) {
        router.navigateTo(Screens.userPreview())
    }

    override fun openSympathies() {
        router.navigateTo(Screens.sympathies())
    }

    override fun openGuests() {
        router.navigateTo(Screens.guests())
    }

    override fun openHelp() {
        router.navigateTo(Screens.help())
    }
}
