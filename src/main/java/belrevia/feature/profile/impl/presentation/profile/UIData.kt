/*
 * Holds everything the profile screen shows as one immutable value. Its defaults describe the
 * loading state: Status.Loading, no id, empty texts and lists, and every flag false. Status says
 * which of loading, content or error screens applies. PollsUiData groups the polls with their
 * loading and paging flags.
 */
package belrevia.feature.profile.impl.presentation.profile

import belrevia.core.utils.domain.models.Gender
import belrevia.feature.profile.api.domain.models.Profile
import belrevia.feature.profile.api.domain.profile_store.models.Polls
import belrevia.feature.profile.impl.presentation.profile.blocks.GiftBlockItem

/**
 * What the profile screen shows. Before the profile loads, the header comes from what the
 * opening screen knew of the member; the property groups are the profile's rows by section.
 */
data class UIData(
    val status: Status = Status.Loading,
    val userId: Int? = null,
    val name: String = "",
    val userName: String = "",
    val age: Int? = null,
    val gender: Gender? = null,
    val photoUrl: String? = null,
    val photos: List<String> = emptyList(),
    val hasHeader: Boolean = false,
    val hasBadge: Boolean = false,
    val isOnline: Boolean = false,
    val online: String? = null,
    val isVerified: Boolean = false,
    val isFavorite: Boolean = false,
    val isBlocked: Boolean = false,
    val isUserHighlighted: Boolean = false,
    val isContextMenuVisible: Boolean = false,
    val blockUserDialogText: String? = null,
    val messagesCount: Int = 0,
    val viewMode: Int = 0,
    val iso2: String? = null,
    val cityId: Int? = null,
    val countryId: Int? = null,
    val verification: Boolean = false,
    val gifts: List<GiftBlockItem> = emptyList(),
    val aboutYourself: List<Profile.Property> = emptyList(),
    val searchCriteria: List<Profile.Property> = emptyList(),
    val personal: List<Profile.Property> = emptyList(),
    val roleAndSafety: List<Profile.Property> = emptyList(),
    val appearance: List<Profile.Property> = emptyList(),
    val countryAndReligion: List<Profile.Property> = emptyList(),
    val habits: List<Profile.Property> = emptyList(),
    val characterAndHobbies: List<Profile.Property> = emptyList(),
    val additionally: List<Profile.Property> = emptyList(),
    val international: List<Profile.Property> = emptyList(),
    val polls: PollsUiData = PollsUiData(),
) {
    // Loading, Success and NetworkError carry no data. Each other state carries a message string.
    sealed class Status {
        data object Loading : Status()
        data object Success : Status()
        data object NetworkError : Status()
        data class ServiceError(val message: String) : Status()
        data class UserIsInactive(val message: String) : Status()
        data class UserNotFound(val message: String) : Status()
        data class UserIsIgnoring(val message: String) : Status()
        data class YouHaveBeenIgnored(val message: String) : Status()
    }

    // The default has no items, is not loading and has no more to load.
    data class PollsUiData(
        val items: List<Polls.Poll> = emptyList(),
        val isLoading: Boolean = false,
        val hasMore: Boolean = false,
    )
}
