/*
 * Connects the profile screen to its store in both directions. Taps arrive through two dispatch
 * overloads and become ordered lists of intents on a buffered shared flow. Those lists are
 * flattened into the store one intent at a time. Each store state is rebuilt into one UIData:
 * status and the loaded profile are layered over a header made from the initial data. Profile rows
 * are sorted into screen sections by property id in one pass.
 */
package belrevia.feature.profile.impl.presentation.profile.binder

import android.content.res.Resources
import androidx.lifecycle.Lifecycle
import belrevia.core.profile.api.domain.models.PropertyId
import belrevia.core.utils.DispatchersProvider
import belrevia.core.utils.domain.models.Gender
import belrevia.feature.profile.R
import belrevia.feature.profile.api.domain.models.GetProfileStatus
import belrevia.feature.profile.api.domain.models.Profile
import belrevia.feature.profile.api.domain.profile_store.ProfileStore
import belrevia.feature.profile.api.domain.profile_store.ProfileStore.Intent
import belrevia.feature.profile.impl.presentation.profile.ProfileViewEvent
import belrevia.feature.profile.impl.presentation.profile.SharedUiData
import belrevia.feature.profile.impl.presentation.profile.UIData
import com.arkivanov.essenty.lifecycle.asEssentyLifecycle
import com.arkivanov.mvikotlin.core.binder.BinderLifecycleMode
import com.arkivanov.mvikotlin.extensions.coroutines.bind
import com.arkivanov.mvikotlin.extensions.coroutines.labels
import com.arkivanov.mvikotlin.extensions.coroutines.states
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.flatMapConcat

/**
 * Joins the profile screen to the ProfileStore of this feature: store states become UIData,
 * screen events become intents, labels become one-off SharedUiData. (ProfileBinder beside it was
 * written for another store and stays out of the build.) The member is loaded when the binder is
 * made; events and states flow between start and stop, labels between resume and pause.
 */
class ProfileScreenBinder(
    private val initialData: ProfileStore.State.InitialData,
    private val store: ProfileStore,
    lifecycle: Lifecycle,
    private val resources: Resources,
    dispatchersProvider: DispatchersProvider,
) {
    /**
     * Holds whole intent lists so that the intents of one tap stay together. With no collector,
     * before start or after stop, emissions are dropped. When eight lists are already waiting,
     * tryEmit fails and the tap is lost, because dispatch ignores the result.
     */
    private val events = MutableSharedFlow<List<Intent>>(extraBufferCapacity = 8)
    /**
     * Seeded from the initial data so the header shows at once, before the store emits any state.
     */
    private val uiState = MutableStateFlow(initialData.toUiData())
    /**
     * There is no replay, so a label reaches only collectors already subscribed. A further label
     * waits in emit while the one buffer slot is still full.
     */
    private val sharedUiData = MutableSharedFlow<SharedUiData>(extraBufferCapacity = 1)

    init {
        // Sent directly, outside the bindings, so loading starts when the binder is built,
        // whatever the lifecycle state is.
        store.accept(Intent.Init(initialData))
        val essentyLifecycle = lifecycle.asEssentyLifecycle()
        bind(essentyLifecycle, BinderLifecycleMode.START_STOP, dispatchersProvider.main) {
            @OptIn(kotlinx.coroutines.ExperimentalCoroutinesApi::class)
            events.flatMapConcat { it.asFlow() } bindTo store
            store.states bindTo { uiState.value = it.toUiData() }
        }
        // A label the store emits while the screen is paused is not forwarded.
        bind(essentyLifecycle, BinderLifecycleMode.RESUME_PAUSE, dispatchersProvider.main) {
            store.labels bindTo { label ->
                sharedUiData.emit(
                    when (label) {
                        is ProfileStore.Label.CopyUserId -> SharedUiData.CopyUserId(label.text)
                        is ProfileStore.Label.Share -> SharedUiData.Share(subject = label.message, message = label.url)
                    }
                )
            }
        }
    }

    fun getUiState(): StateFlow<UIData> = uiState

    /**
     * Collectors see only labels emitted after they subscribe.
     */
    fun getSharedUiData(): Flow<SharedUiData> = sharedUiData

    /**
     * Maps each event to the intents it needs, in the order the store must get them; menu actions
     * hide the context menu first.
     */
    fun dispatch(event: Event) {
        events.tryEmit(
            when (event) {
                Event.ClickNavigationButton -> listOf(Intent.Exit)
                Event.ClickContextMenuButton -> listOf(Intent.ShowContextMenu)
                Event.HideContextMenu -> listOf(Intent.HideContextMenu)
                Event.ClickShareButton -> listOf(Intent.HideContextMenu, Intent.Share)
                // Both complaint events lead to the same intent; nothing the details event carries
                // is passed on.
                Event.ClickComplaintButton, is Event.ClickComplaintDetailsButton -> listOf(Intent.ComplainAboutUser)
                Event.ClickBlockUserButton -> listOf(Intent.HideContextMenu, Intent.BlockUser)
                Event.ClickUnblockUserButton -> listOf(Intent.HideContextMenu, Intent.UnblockUser)
                Event.ClickConfirmBlockUserButton -> listOf(Intent.ConfirmBlockUser)
                Event.ClickCancelBlockUserButton -> listOf(Intent.CancelBlockUser)
                Event.ClickCopyUserIdButton -> listOf(Intent.HideContextMenu, Intent.CopyUserId)
                Event.ClickFavoriteButton -> listOf(Intent.SwitchFavorite)
                Event.Refresh -> listOf(Intent.Refresh)
            }
        )
    }

    /**
     * Each of these events maps to exactly one intent. Unlike ClickShareButton, OnShareButtonClick
     * sends Share without hiding the context menu.
     */
    fun dispatch(event: ProfileViewEvent) {
        events.tryEmit(
            listOf(
                when (event) {
                    ProfileViewEvent.OnClickWriteMessageButton -> Intent.ShowChat
                    ProfileViewEvent.OnPollsClick -> Intent.NavigateToPolls
                    ProfileViewEvent.OnAnswerClick -> Intent.GetMoreVotedPolls
                    ProfileViewEvent.OnShareButtonClick -> Intent.Share
                }
            )
        )
    }

    /**
     * With no data, every text is empty, gender and photo are null, and photos is empty. With data
     * but a null avatarUrl, photos is also empty rather than holding a null.
     */
    private fun ProfileStore.State.InitialData.toUiData(): UIData =
        UIData(
            userId = userId,
            name = data?.name.orEmpty(),
            userName = data?.name.orEmpty(),
            age = data?.age,
            gender = data?.let { if (it.isMale) Gender.Male else Gender.Female },
            photoUrl = data?.avatarUrl,
            photos = listOfNotNull(data?.avatarUrl),
            hasHeader = true,
        )

    /**
     * Built in three layers. First a header from the state's initial data, or the binder's own
     * when the state has none. Then the status and screen flags. Then, once the profile is loaded,
     * its fields over the header's.
     */
    private fun ProfileStore.State.toUiData(): UIData {
        val shown = getProfileStatus
        val header = (initialData ?: this@ProfileScreenBinder.initialData).toUiData()
        // Errors show only while there is no status, and a network error beats a service error.
        // Once any status arrives it wins: isNetworkError true with a Success status still gives
        // Success.
        val status = when {
            shown == null && isNetworkError -> UIData.Status.NetworkError
            shown == null && serviceErrorMessage != null -> UIData.Status.ServiceError(serviceErrorMessage)
            else -> when (shown) {
                null -> UIData.Status.Loading
                is GetProfileStatus.Success -> UIData.Status.Success
                is GetProfileStatus.UserNotFound -> UIData.Status.UserNotFound(shown.message)
                is GetProfileStatus.UserIsInactive -> UIData.Status.UserIsInactive(shown.message)
                is GetProfileStatus.UserIsIgnoring -> UIData.Status.UserIsIgnoring(shown.message)
                is GetProfileStatus.YouHaveBeenIgnored -> UIData.Status.YouHaveBeenIgnored(shown.message)
            }
        }
        // The header stays only for Loading and Success; every error status hides it.
        val withStatus = header.copy(
            status = status,
            hasHeader = status is UIData.Status.Loading || status is UIData.Status.Success,
            isContextMenuVisible = isContextMenuVisible,
            isBlocked = shown is GetProfileStatus.UserIsIgnoring,
            blockUserDialogText = if (isConfirmBlockUserVisible) {
                // Falls back to the header's name, which is empty when the initial data had none.
                resources.getString(R.string.profile_block_confirm, profile?.name ?: header.name)
            } else {
                null
            },
            messagesCount = unreadMessageCount,
            polls = UIData.PollsUiData(
                items = polls?.items.orEmpty(),
                isLoading = isPollsLoading,
                hasMore = polls?.hasMore == true,
            ),
        )
        // Without a loaded profile, the header and status are returned as they are.
        val profile = profile ?: return withStatus
        // Each group keeps the properties' original order. A section with no rows gets an empty
        // list through orEmpty below.
        val groups = profile.properties.groupBy { group(it.id) }
        return withStatus.copy(
            name = profile.name,
            userName = profile.name,
            age = profile.age,
            gender = profile.gender,
            photoUrl = profile.photos.avatar?.url,
            photos = profile.photos.photos.map { it.url }.ifEmpty { listOfNotNull(profile.photos.avatar?.url) },
            hasBadge = profile.isVerified,
            isOnline = profile.onlineStatus.isOnline,
            online = profile.onlineStatus.description,
            isVerified = profile.isVerified,
            verification = profile.isVerified,
            isFavorite = profile.isFavorite,
            personal = groups[Group.Personal].orEmpty(),
            searchCriteria = groups[Group.SearchCriteria].orEmpty(),
            roleAndSafety = groups[Group.RoleAndSafety].orEmpty(),
            appearance = groups[Group.Appearance].orEmpty(),
            countryAndReligion = groups[Group.CountryAndReligion].orEmpty(),
            habits = groups[Group.Habits].orEmpty(),
            additionally = groups[Group.Additionally].orEmpty(),
            international = groups[Group.International].orEmpty(),
        )
    }

    private enum class Group { Personal, SearchCriteria, RoleAndSafety, Appearance, CountryAndReligion, Habits, Additionally, International }

    /**
     * The profile section a row belongs to.
     */
    private fun group(id: PropertyId): Group = when (id) {
        // This when has no else branch, so it must name every PropertyId; a new id fails to
        // compile until it is given a section here.
        PropertyId.Gender, PropertyId.ZodiacSign, PropertyId.Birthday, PropertyId.Location -> Group.Personal
        PropertyId.LookTarget, PropertyId.GayLookTarget -> Group.SearchCriteria
        PropertyId.GayHivStatus -> Group.RoleAndSafety
        PropertyId.Height, PropertyId.Weight -> Group.Appearance
        PropertyId.CountryBorn, PropertyId.Nationality -> Group.CountryAndReligion
        PropertyId.Smoking, PropertyId.FoodType, PropertyId.Regime -> Group.Habits
        PropertyId.NameInternational, PropertyId.AgreeLanguagesInternational -> Group.International
        PropertyId.Economic, PropertyId.Car, PropertyId.LivingConditions, PropertyId.Unimportant -> Group.Additionally
    }
}
