/*
 * Shows another member's profile from arguments written by newInstance and read back lazily into
 * initialData, which ProfileScreen gets on each composition. Composition state (giftTo) decides
 * whether the send-gift dialog is open: a gift tap on the screen fills it, and closing the dialog
 * clears it. Navigation goes through the global routing fetched from the context's component
 * dependencies. onDestroy releases the shared profile component.
 */
package belrevia.feature.profile.impl.presentation.profile

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.core.os.bundleOf
import belrevia.core.utils.di.general.componentDependencies
import belrevia.core.utils.impl.ComposeViewFragment
import belrevia.core.utils.presentation.common.isFinallyDestroyed
import belrevia.core.utils.domain.models.Gender
import belrevia.core.utils.presentation.common.profile.ProfileInitialData
import belrevia.feature.profile.api.domain.profile_store.ProfileStore
import belrevia.feature.profile.impl.presentation.profile.di.ProfileComponentHolder
import belrevia.feature.profile.impl.presentation.profile.di.ProfileDependencies
import belrevia.feature.gifts.impl.presentation.send_gift.SendGiftDialog

/**
 * Another member's profile (the route of GlobalRouting.openProfile). The profile's store is
 * released when the fragment is finally destroyed, not when its view is recreated.
 */
class ProfileFragment : ComposeViewFragment() {

    /**
     * The bundle is read on first access, and requireArguments throws if no arguments were set.
     * Missing keys fall back to 0, false or null, and a missing name becomes an empty string.
     */
    private val initialData: ProfileStore.State.InitialData by lazy {
        val arguments = requireArguments()
        // The same id goes into both the store's InitialData and the ProfileInitialData header.
        val userId = arguments.getInt(KEY_USER_ID)
        ProfileStore.State.InitialData(
            userId = userId,
            data = ProfileInitialData(
                userId = userId,
                name = arguments.getString(KEY_NAME).orEmpty(),
                age = arguments.getInt(KEY_AGE),
                isMale = arguments.getBoolean(KEY_IS_MALE),
                smallAvatarUrl = arguments.getString(KEY_SMALL_AVATAR_URL),
                avatarUrl = arguments.getString(KEY_AVATAR_URL),
            ),
        )
    }

    /** The member shown. */
    val userId: Int
        get() = initialData.userId

    @Composable
    override fun composeContent() {
        // The member a gift goes to, while the send-gift dialog is open.
        var giftTo by remember { mutableStateOf<GiftTo?>(null) }
        // Each gift tap opens the dialog by storing a GiftTo. isMale true maps to Male and false
        // to Female, a null photo becomes an empty string, and the fifth argument is not used.
        ProfileScreen(
            initialData = initialData,
            onLimitLikes = {},
            // Highlighting is bought on one's own profile.
            onClickHighlightedButton = { routing().openMyProfile() },
            onSendGift = { userId, name, isMale, photoUrl, _ ->
                giftTo = GiftTo(userId, name, if (isMale) Gender.Male else Gender.Female, photoUrl.orEmpty())
            },
        )
        // The dialog stays composed only while giftTo is non-null. Its close callback sets giftTo
        // to null, which removes it on the next recomposition.
        giftTo?.let { member ->
            SendGiftDialog(member.userId, member.name, member.gender, member.photoUrl, onCloseClick = { giftTo = null }) {
                // The dialog opens at once; its own back goes through the same action.
                LaunchedEffect(Unit) { onBack() }
            }
        }
    }

    /**
     * requireContext throws when the fragment is not attached, so this only works while it is. The
     * result is cast to ProfileDependencies.
     */
    private fun routing() =
        (requireContext().componentDependencies().getDependencies(ProfileDependencies::class.java) as ProfileDependencies).globalRouting()

    override fun onDestroy() {
        super.onDestroy()
        if (isFinallyDestroyed()) ProfileComponentHolder.releaseComponent()
    }

    /**
     * newInstance writes these keys and initialData reads them. A key renamed on only one side
     * would be read back as its default.
     */
    companion object {
        private const val KEY_USER_ID = "user_id"
        private const val KEY_NAME = "name"
        private const val KEY_AGE = "age"
        private const val KEY_IS_MALE = "is_male"
        private const val KEY_SMALL_AVATAR_URL = "small_avatar_url"
        private const val KEY_AVATAR_URL = "avatar_url"

        fun newInstance(initialData: ProfileInitialData): ProfileFragment = ProfileFragment().apply {
            arguments = bundleOf(
                KEY_USER_ID to initialData.userId,
                KEY_NAME to initialData.name,
                KEY_AGE to initialData.age,
                KEY_IS_MALE to initialData.isMale,
                KEY_SMALL_AVATAR_URL to initialData.smallAvatarUrl,
                KEY_AVATAR_URL to initialData.avatarUrl,
            )
        }
    }
}

/**
 * The recipient as the dialog takes it, with gender already resolved and photoUrl never null.
 */
private data class GiftTo(val userId: Int, val name: String, val gender: Gender, val photoUrl: String)
