package com.bratevan.net.presentation.main

import android.content.Intent
import belrevia.core.utils.domain.models.ChatInitialData
import belrevia.core.utils.presentation.common.privilege_carousel.PrivilegeCarouselItem
import belrevia.core.utils.presentation.common.profile.ProfileInitialData
import belrevia.feature.auth.impl.presentation.AuthFragment
import belrevia.feature.app_settings.impl.presentation.about_member.AboutMemberFragment
import belrevia.feature.app_settings.impl.presentation.about_subscription.AboutSubscriptionFragment
import belrevia.feature.daily_reward.impl.presentation.DailyRewardFragment
import belrevia.feature.feature_my_photo.impl.presentation.MyPhotoFragment
import belrevia.feature.email_confirm_popup.impl.presentation.confirm_popup.ConfirmEmailFragment
import belrevia.feature.daily_reward.impl.presentation.invite.InviteFriendsFragment
import belrevia.feature.daily_reward.impl.presentation.slot_machine.SlotMachineFragment
import belrevia.feature.daily_reward.impl.presentation.wheel_of_fortune.WheelFortuneFragment
import belrevia.feature.get_abonement.impl.presentation.GetAbonementFragment
import belrevia.feature.profile.impl.presentation.profile.ProfileFragment
import belrevia.feature.quarantine.impl.presentation.QuarantinePopupFragment
import belrevia.feature.quarantine.impl.presentation.selfie_quarantine.SelfieQuarantineFragment
import belrevia.feature.search_criteria.api.SearchFilterStore
import belrevia.feature.search_criteria.impl.presentation.search_filter.SearchFilterFragment
import belrevia.feature.search_members.impl.presentation.SearchMembersFragment
import belrevia.feature.selfie_verification.impl.presentation.selfie_verification_flow.SelfieVerificationFragment
import com.bratevan.net.api.domain.AppStore
import com.bratevan.net.presentation.main.chat.ChatFragment
import com.bratevan.net.presentation.main.common.complaint.UserComplaintFragment
import com.bratevan.net.presentation.main.dialogs.DialogsFragment
import com.bratevan.net.presentation.main.gifts.GiftsFragment
import com.bratevan.net.presentation.main.gameofsympathy.GameOfSympathyContainerFragment
import com.bratevan.net.presentation.main.guests.GuestsFragment
import com.bratevan.net.presentation.main.help.HelpFragment
import com.bratevan.net.presentation.main.help.NewInquiryFragment
import com.bratevan.net.presentation.main.polls.PollsFragment
import com.bratevan.net.presentation.main.privilege_carousel.PrivilegeCarouselFragment
import com.bratevan.net.ui.fragments.main.MyProfileFragment
import com.bratevan.net.ui.activities.PhoneVerifyActivity
import com.bratevan.net.ui.fragments.main.SettingsFragment_
import com.github.terrakok.cicerone.androidx.ActivityScreen
import com.github.terrakok.cicerone.androidx.FragmentScreen

/**
 * The app's Cicerone screens: each builds the fragment of one route of AppGlobalRouting or of the
 * AppStore's destinations.
 */
object Screens {

    fun auth(): FragmentScreen = FragmentScreen { AuthFragment() }

    /**
     * A profile opened by id alone (a push, a widget, an app link) shows its header once it loads.
     */
    fun of(destination: AppStore.Destination): FragmentScreen = when (destination) {
        AppStore.Destination.Auth -> auth()
        AppStore.Destination.SearchMembers -> FragmentScreen { SearchMembersFragment() }
        is AppStore.Destination.Chat -> chat(ChatInitialData(userId = destination.userId))
        is AppStore.Destination.Profile -> profile(
            ProfileInitialData(
                userId = destination.userId,
                name = "",
                age = 0,
                isMale = false,
                smallAvatarUrl = null,
                avatarUrl = null,
            )
        )
    }

    fun profile(initialData: ProfileInitialData): FragmentScreen =
        FragmentScreen { ProfileFragment.newInstance(initialData) }

    fun polls(userId: Int?): FragmentScreen = FragmentScreen { PollsFragment.newInstance(userId) }

    fun dailyRewards(): FragmentScreen = FragmentScreen { DailyRewardFragment() }

    fun privilegeCarousel(startWith: PrivilegeCarouselItem?): FragmentScreen =
        FragmentScreen { PrivilegeCarouselFragment.newInstance(startWith, false) }

    fun privilegeCarouselStart(startWith: PrivilegeCarouselItem?): FragmentScreen =
        FragmentScreen { PrivilegeCarouselFragment.newInstance(startWith, true) }

    fun quarantinePopup(): FragmentScreen = FragmentScreen { QuarantinePopupFragment() }

    fun selfieQuarantine(): FragmentScreen = FragmentScreen { SelfieQuarantineFragment() }

    fun selfieVerification(): FragmentScreen = FragmentScreen { SelfieVerificationFragment() }

    fun chat(initialData: ChatInitialData): FragmentScreen =
        FragmentScreen { ChatFragment.newInstance(initialData) }

    fun searchFilter(mode: SearchFilterStore.State.Mode): FragmentScreen =
        FragmentScreen { SearchFilterFragment.newInstance(mode) }

    /** The member's photos and their upload (the upload-photo promo, my profile's photos). */
    fun uploadPhoto(): FragmentScreen = FragmentScreen { MyPhotoFragment() }

    /** The spinner promo's screen: the wheel of fortune. */
    fun spinner(): FragmentScreen = FragmentScreen { WheelFortuneFragment() }

    fun slotMachine(): FragmentScreen = FragmentScreen { SlotMachineFragment() }

    fun inviteFriend(): FragmentScreen = FragmentScreen { InviteFriendsFragment() }

    fun userComplaint(initialData: UserComplaintFragment.InitialData): FragmentScreen =
        FragmentScreen { UserComplaintFragment.newInstance(initialData) }

    fun myProfile(startFlag: MyProfileFragment.StartFlag?): FragmentScreen =
        FragmentScreen { MyProfileFragment.newInstance(startFlag) }

    /** The phone verification: the first commit's legacy pages in their host, PhoneVerifyActivity. */
    fun phoneVerification(): ActivityScreen = ActivityScreen { Intent(it, PhoneVerifyActivity::class.java) }

    /** The confirm-e-mail screen (ConfirmEmailGlobalRouting.openScreen, the use-e-mail popup's button). */
    fun EmailVerify(): FragmentScreen = FragmentScreen { ConfirmEmailFragment() }
    fun aboutMember(): FragmentScreen = FragmentScreen { AboutMemberFragment() }

    /** The screen about member's routing opens: about the subscription. */
    fun aboutMemberScreen(): FragmentScreen = FragmentScreen { AboutSubscriptionFragment() }

    fun abonement(): FragmentScreen = FragmentScreen { GetAbonementFragment() }

    fun settings(): FragmentScreen = FragmentScreen { SettingsFragment_() }

    fun messages(): FragmentScreen = FragmentScreen { DialogsFragment() }

    /** The gifts screen is not written yet. */
    fun gifts(): FragmentScreen = FragmentScreen { GiftsFragment() }

    /**
     * The game of sympathy: with the search, the screen a member may choose to start on (AppActivity's
     * FragmentCollector counts these two as the main screen).
     */
    fun guests(): FragmentScreen = FragmentScreen { GuestsFragment() }

    fun help(): FragmentScreen = FragmentScreen { HelpFragment() }

    fun newInquiry(): FragmentScreen = FragmentScreen { NewInquiryFragment() }

    fun sympathies(): FragmentScreen = FragmentScreen { GameOfSympathyContainerFragment() }

    /** The member preview is not written yet. */
    fun userPreview(): FragmentScreen = throw NotImplementedError("Screens.userPreview")

    /** The first commit does not say where this route leads. */
    fun screenD(): FragmentScreen = throw NotImplementedError("Screens.screenD")

    /** The first commit does not say where this route leads. */
    fun screenE(): FragmentScreen = throw NotImplementedError("Screens.screenE")

    /** The first commit does not say where this route leads. */
    fun screenH(): FragmentScreen = throw NotImplementedError("Screens.screenH")

    /** The first commit does not say where this route leads. */
    fun screenO(): FragmentScreen = throw NotImplementedError("Screens.screenO")

    /** The first commit does not say where this route leads. */
    fun screenR(): FragmentScreen = throw NotImplementedError("Screens.screenR")

    /** The first commit does not say where this route leads. */
    fun screenW(): FragmentScreen = throw NotImplementedError("Screens.screenW")

    /** The first commit does not say where this route leads. */
    fun screenY(): FragmentScreen = throw NotImplementedError("Screens.screenY")
}
