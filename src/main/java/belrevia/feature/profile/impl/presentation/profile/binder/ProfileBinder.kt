/*
 * ProfileBinder connects a profile screen to ProfileStore in both directions. Screen events passed
 * to dispatch go into a shared flow. While the lifecycle is started, each event first publishes
 * the current UIData on sharedUiData and is then turned into a store Action by mapEvent. Each
 * store State is rebuilt into a whole new UIData, chosen by its status and, on success, by the
 * profile fetch outcome, and written to uiState. Both bindings are set up in init, so the binder
 * starts following the lifecycle as soon as it is constructed.
 */
package belrevia.feature.profile.impl.presentation.profile.binder

import android.content.res.Resources

import androidx.lifecycle.Lifecycle

import com.arkivanov.essenty.lifecycle.asEssentyLifecycle
import com.arkivanov.mvikotlin.core.binder.BinderLifecycleMode
import com.arkivanov.mvikotlin.extensions.coroutines.bind
import com.arkivanov.mvikotlin.extensions.coroutines.labels
import com.arkivanov.mvikotlin.extensions.coroutines.states

import belrevia.core.profile.api.domain.models.PropertyId
import belrevia.core.utils.DispatchersProvider
import belrevia.core.utils.domain.models.Gender
import belrevia.core.utils.domain.models.profile.OnlineStatus
import belrevia.feature.profile.R
import belrevia.feature.profile.api.domain.models.GetProfileStatus
import belrevia.feature.profile.api.domain.profile_store.ProfileStore
import belrevia.feature.profile.impl.presentation.profile.UIData
import belrevia.feature.profile.impl.presentation.profile.blocks.ChipGroup
import belrevia.feature.profile.impl.presentation.profile.blocks.GiftBlockItem
import belrevia.feature.profile.impl.presentation.profile.blocks.GroupType
import belrevia.feature.profile.impl.presentation.profile.blocks.VerificationType

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onEach

/**
 * Holds no state of its own besides three flows; everything shown comes from the store's State,
 * the Resources strings and, in one fallback case, the initialData given here.
 */
class ProfileBinder(
    private val initialData: ProfileStore.State.InitialData,
    private val store: ProfileStore,
    private val lifecycle: Lifecycle,
    private val resources: Resources,
    private val dispatchersProvider: DispatchersProvider
) {
    /**
     * No replay and a single slot of extra buffer, so an event sent while no collector is attached
     * is discarded, and a burst larger than the buffer can be lost.
     */
    private val events = MutableSharedFlow<Event>(extraBufferCapacity = 1)

    /**
     * Non-suspending, so it can be called straight from UI callbacks; the result of tryEmit is not
     * checked, so a dropped event fails silently.
     */
    fun dispatch(event: Event) {
        events.tryEmit(event)
    }

    /**
     * Starts as a default UIData until the first store state arrives; being a StateFlow, an
     * emitted value equal to the current one does not reach collectors again.
     */
    val uiState = MutableStateFlow(UIData())

    /**
     * Receives a snapshot of uiState before each event is forwarded; with no subscriber the
     * snapshot is simply dropped.
     */
    private val _uiDataFlow = MutableSharedFlow<UIData>(extraBufferCapacity = 1)
    val sharedUiData: SharedFlow<UIData> = _uiDataFlow

    init {
        // MVIKotlin's bind needs an Essenty lifecycle, so the AndroidX lifecycle is adapted here
        // once and shared by both bindings below.
        val essentyLifecycle = lifecycle.asEssentyLifecycle()

        // START_STOP connects these bindings on start and disconnects them on stop, so events and
        // store states are handled only while the screen is at least started; collection runs on
        // the main dispatcher from DispatchersProvider.
        bind(essentyLifecycle, BinderLifecycleMode.START_STOP, dispatchersProvider.main()) {
            // The order matters: onEach runs before mapNotNull, so a collector of sharedUiData
            // sees the UIData as it stood before the store handles the action for this event.
            events
                .onEach { _uiDataFlow.emit(uiState.value) }
                .mapNotNull(mapEvent())
                .bindTo(store)

            // Each store state is mapped fully, never merged into the previous UIData, so any
            // field not set in a branch falls back to the UIData default.
            store.states bindTo { state ->
                when (val status = state.status) {
                    is ProfileStore.State.Status.Loading -> {
                        // Before the profile arrives, only the preview data held in the store's
                        // initialData is shown. For name "Anna" and age 25 nameAndAge becomes
                        // "Anna, 25"; with age null it is "Anna"; with name null it is "" even if
                        // age is known. A photoUrl of "" still yields a one-item photoUrls list
                        // while isPhotoVisible is false.
                        val newState = UIData(
                            status = UIData.Status.Loading,
                            id = state.initialData?.id,
                            isPhotoVisible = state.initialData?.photoUrl?.isNotEmpty() == true,
                            hasBeenInitialized = false,
                            nameAndAge = state.initialData?.let { data ->
                                buildString {
                                    data.name?.let { name ->
                                        append(name)
                                        data.age?.let { age -> append(", $age") }
                                    }
                                }
                            } ?: "",
                            photoUrls = state.initialData?.photoUrl?.let { listOf(it) }
                                ?: emptyList(),
                        )
                        // emit on a MutableStateFlow sets the value without suspending.
                        uiState.emit(newState)
                    }
                    // Same preview fields as the loading branch; NetworkError is matched without
                    // is, so it is compared by equality as a single object.
                    ProfileStore.State.Status.NetworkError -> {
                        val newState = UIData(
                            status = UIData.Status.NetworkError,
                            id = state.initialData?.id,
                            isPhotoVisible = state.initialData?.photoUrl?.isNotEmpty() == true,
                            hasBeenInitialized = false,
                            nameAndAge = state.initialData?.let { data ->
                                buildString {
                                    data.name?.let { name ->
                                        append(name)
                                        data.age?.let { age -> append(", $age") }
                                    }
                                }
                            } ?: "",
                            photoUrls = state.initialData?.photoUrl?.let { listOf(it) }
                                ?: emptyList(),
                        )
                        uiState.emit(newState)
                    }
                    is ProfileStore.State.Status.ServiceError -> {
                        val newState = UIData(
                            status = UIData.Status.ServiceError(errorStatus = status.errorStatus),
                            id = state.initialData?.id,
                            isPhotoVisible = state.initialData?.photoUrl?.isNotEmpty() == true,
                            hasBeenInitialized = false,
                            nameAndAge = state.initialData?.let { data ->
                                buildString {
                                    data.name?.let { name ->
                                        append(name)
                                        data.age?.let { age -> append(", $age") }
                                    }
                                }
                            } ?: "",
                            photoUrls = state.initialData?.photoUrl?.let { listOf(it) }
                                ?: emptyList(),
                        )
                        uiState.emit(newState)
                    }
                    is ProfileStore.State.Status.Success -> {
                        // A Success store status only means the request finished; the actual
                        // outcome is in getProfileStatus.
                        val getProfileStatus = status.getProfileStatus

                        when (getProfileStatus) {
                            is GetProfileStatus.Success -> {
                                // Relies on the store setting profile whenever the outcome is
                                // GetProfileStatus.Success; !! throws NullPointerException if it
                                // is null.
                                val profile = state.profile!!
                                // Only this branch sets hasBeenInitialized to true. nameAndAge
                                // uses login rather than name, e.g. login "max", age 30 gives
                                // "max, 30". Each gift gets its list position as id. A private
                                // gift shows its title plus ", sender" when it is not anonymous
                                // and senderName is set, e.g. "Rose, Kim"; a public gift shows
                                // priceStatus instead. Anonymous gifts get an empty
                                // secondaryTitle; others show comment or "". Horoscope and
                                // horoscopeName come from the first ZodiacSign property, if any.
                                val newState = UIData(
                                    status = UIData.Status.Success,
                                    id = profile.id,
                                    gender = profile.gender,
                                    hasBeenInitialized = true,
                                    title = profile.login,
                                    nameAndAge = "${profile.login}, ${profile.age}",
                                    photoNumber = state.shownPhoto,
                                    seniaLink = profile.photosData.mainPhoto?.previewUrl ?: "",
                                    photoUrls = profile.photosData.photos?.map { it.url }
                                        ?: emptyList(),
                                    isIgnored = state.isIgnored,
                                    callPrice = if (state.showCallPrice) {
                                        // The when has no else branch, so Gender must have exactly
                                        // these two cases; adding another breaks compilation here
                                        // until it is handled.
                                        when (profile.gender) {
                                            // The profile's login is passed as the format argument
                                            // of the gendered string resource.
                                            Gender.Female -> resources.getString(
                                                R.string.call_price_female,
                                                profile.login
                                            )
                                            Gender.Male -> resources.getString(
                                                R.string.call_price_male,
                                                profile.login
                                            )
                                        }
                                    } else {
                                        // null means the call price text is hidden until
                                        // showCallPrice is set in the store state.
                                        null
                                    },
                                    isVerified = profile.verificationTypeList.isVerified,
                                    isContactable = profile.isContactable,
                                    isFavourite = profile.isFavourite,
                                    isStoreAndForward = profile.isStoreAndForward,
                                    isOnline = profile.onlineStatus.status is OnlineStatus.Status.Online,
                                    onlineStatus = profile.onlineStatus.statusText,
                                    horoscope = profile.properties
                                        .firstOrNull { it.id == PropertyId.ZodiacSign }
                                        ?.valueId
                                        ?.getZodiacImageOrDefault(),
                                    horoscopeName = profile.properties
                                        .firstOrNull { it.id == PropertyId.ZodiacSign }
                                        ?.title
                                        ?: "",
                                    city = profile.place.city,
                                    country = profile.place.country,
                                    gifts = profile.giftList.present.mapIndexed { index, gift ->
                                        GiftBlockItem(
                                            id = index,
                                            url = gift.giftLink,
                                            isPresent = !gift.isPrivate,
                                            priceInCurrency = gift.priceInCurrency,
                                            price = gift.price ?: "",
                                            mainTitle = if (gift.isPrivate) gift.title + if (!gift.isAnonymous && gift.senderName != null) ", ${gift.senderName}" else "" else gift.priceStatus,
                                            secondaryTitle = if (gift.isAnonymous) "" else gift.comment ?: ""
                                        )
                                    },
                                    verificationTypeList = mutableListOf<VerificationType>().apply {
                                        // Badges are added in a fixed order (photo, email, social,
                                        // phone), whatever order the flags were set in.
                                        if (profile.verificationTypeList.photo) add(VerificationType.Photo)
                                        if (profile.verificationTypeList.email) add(VerificationType.Email)
                                        // let only passes socialNetworks into the badge; the
                                        // social flag alone decides whether the badge is added.
                                        if (profile.verificationTypeList.social) profile.verificationTypeList.socialNetworks.let {
                                            // A single SocialNetwork badge carries the whole
                                            // socialNetworks value rather than one badge per
                                            // network.
                                            add(
                                                VerificationType.SocialNetwork(it)
                                            )
                                        }
                                        // Phone is added last, so when every flag is set the list
                                        // has four entries.
                                        if (profile.verificationTypeList.phone) add(VerificationType.Phone)
                                    },
                                    aboutMe = profile.personalNote,
                                    profileFieldsLookingFor = mutableListOf<GroupType>().apply {
                                        // The free-text partner description comes first and is
                                        // skipped when empty, so the section can hold zero, one or
                                        // two groups.
                                        if (profile.aboutPartner.isNotEmpty()) {
                                            // The section title is taken from resources and the
                                            // value is the partner description as written.
                                            add(
                                                GroupType.Text(
                                                    title = resources.getString(R.string.about_partner),
                                                    value = profile.aboutPartner
                                                )
                                            )
                                        }
                                        // Only the first LookTarget property is used;
                                        // isSeekingGenderHidden from the store state is passed on
                                        // to getGeneric to shape how it is shown.
                                        profile.properties
                                            .firstOrNull { it.id == PropertyId.LookTarget }
                                            ?.let { lookTarget ->
                                                add(
                                                    lookTarget.getGeneric(
                                                        resources = resources,
                                                        isSeekingGenderHidden = state.isSeekingGenderHidden
                                                    )
                                                )
                                            }
                                    },
                                    // Each section shows the profile properties whose ids UIData lists for it
                                    profileFieldsBasicInfo = UIData.basicInfoPropertyIds.mapNotNull { propertyId ->
                                        profile.properties.firstOrNull { it.id == propertyId }?.getGeneric(
                                            resources = resources,
                                            isSeekingGenderHidden = state.isSeekingGenderHidden
                                        )
                                    },
                                    profileFieldsLooks = UIData.looksPropertyIds.mapNotNull { propertyId ->
                                        profile.properties.firstOrNull { it.id == propertyId }?.getGeneric(
                                            resources = resources,
                                            isSeekingGenderHidden = state.isSeekingGenderHidden
                                        )
                                    },
                                    profileFieldsJob = UIData.jobPropertyIds.mapNotNull { propertyId ->
                                        profile.properties.firstOrNull { it.id == propertyId }?.getGeneric(
                                            resources = resources,
                                            isSeekingGenderHidden = state.isSeekingGenderHidden
                                        )
                                    },
                                    profileFieldsFamilyFriends = UIData.familyFriendsPropertyIds.mapNotNull { propertyId ->
                                        profile.properties.firstOrNull { it.id == propertyId }?.getGeneric(
                                            resources = resources,
                                            isSeekingGenderHidden = state.isSeekingGenderHidden
                                        )
                                    },
                                    profileFieldsTransport = UIData.transportPropertyIds.mapNotNull { propertyId ->
                                        profile.properties.firstOrNull { it.id == propertyId }?.getGeneric(
                                            resources = resources,
                                            isSeekingGenderHidden = state.isSeekingGenderHidden
                                        )
                                    },
                                    profileFieldsInterests = UIData.interestsPropertyIds.mapNotNull { propertyId ->
                                        profile.properties.firstOrNull { it.id == propertyId }?.getGeneric(
                                            resources = resources,
                                            isSeekingGenderHidden = state.isSeekingGenderHidden
                                        )
                                    },
                                    profileFieldsOther = UIData.otherPropertyIds.mapNotNull { propertyId ->
                                        profile.properties.firstOrNull { it.id == propertyId }?.getGeneric(
                                            resources = resources,
                                            isSeekingGenderHidden = state.isSeekingGenderHidden
                                        )
                                    },
                                    profileFieldsRelationships = UIData.relationshipsPropertyIds.mapNotNull { propertyId ->
                                        profile.properties.firstOrNull { it.id == propertyId }?.getGeneric(
                                            resources = resources,
                                            isSeekingGenderHidden = state.isSeekingGenderHidden
                                        )
                                    },
                                    polls = UIData.Polls(
                                        isLoading = state.pollsData.status is ProfileStore.State.PollsData.Status.Loading,
                                        pollsList = state.pollsData.polls.map { item ->
                                            ChipGroup(
                                                id = PropertyId.Unimportant,
                                                title = item.theme,
                                                listOfTags = listOf(
                                                    ChipGroup.ChipData(
                                                        headerIcon = null,
                                                        text = item.value,
                                                        isSelected = item.isSelected
                                                    )
                                                ),
                                                isLoading = false
                                            ).let { GroupType.Chips(it) }
                                        },
                                        isSuccess = state.pollsData.status is ProfileStore.State.PollsData.Status.Success,
                                        isAllReceived = state.pollsData.status is ProfileStore.State.PollsData.Status.AllReceived
                                    ),
                                )
                                // The success UIData replaces the whole previous value, including
                                // any loading or error status.
                                uiState.emit(newState)
                            }
                            else -> {
                                // Non-success outcomes keep their reason in a matching UI status;
                                // any other outcome falls back to Loading, so the screen keeps
                                // showing the loading state.
                                val newStatus: UIData.Status = when (getProfileStatus) {
                                    is GetProfileStatus.UserIsIgnoring ->
                                        UIData.Status.UserIsIgnoring(status = getProfileStatus.reason)
                                    is GetProfileStatus.UserIsInactive ->
                                        UIData.Status.UserIsInactive(status = getProfileStatus.reason)
                                    is GetProfileStatus.UserNotFound ->
                                        UIData.Status.UserNotFound(status = getProfileStatus.reason)
                                    is GetProfileStatus.YouHaveBeenIgnored ->
                                        UIData.Status.YouHaveBeenIgnored(status = getProfileStatus.reason)
                                    else -> UIData.Status.Loading
                                }
                                // Shows only identity fields from the store's initialData.
                                // isPhotoVisible is true while photoUrls is empty, and
                                // hasBeenInitialized stays false.
                                val newState = UIData(
                                    status = newStatus,
                                    id = state.initialData?.id,
                                    gender = state.initialData?.gender,
                                    isPhotoVisible = true,
                                    hasBeenInitialized = false,
                                    nameAndAge = if (state.initialData != null) {
                                        // The null check uses the store's initialData, while the
                                        // text is built from the initialData passed to the
                                        // constructor.
                                        buildString {
                                            // Same format as the preview branches: name "Anna"
                                            // with age null gives "Anna"; a null name gives "".
                                            initialData.name?.let { name ->
                                                append(name)
                                                initialData.age?.let { age -> append(", $age") }
                                            }
                                        }
                                    } else {
                                        ""
                                    },
                                    photoUrls = emptyList(),
                                )
                                // Emitted in place of any success data, so a profile shown earlier
                                // is replaced by this limited state.
                                uiState.emit(newState)
                            }
                        }
                    }
                }
            }
        }

        // Labels are collected only between resume and pause, a narrower window than the
        // START_STOP binding used for events and states.
        bind(essentyLifecycle, BinderLifecycleMode.RESUME_PAUSE, dispatchersProvider.main()) {
            store.labels bindTo {
                when (it) {
                }
            }
        }
    }

    /**
     * Builds a function for mapNotNull. The when is used as an expression with no else branch, so
     * it must cover every Event, and each branch shown returns a non-null Action; adding an Event
     * case requires adding a branch here.
     */
    private fun mapEvent(): (Event) -> ProfileStore.Action? = {
        when (it) {
            Event.CloseClick -> ProfileStore.Action.CloseClick
            // The event and action names differ here; ShowAllPhotos is forwarded as the store's
            // ShowEnlargedPhotosClick action.
            Event.ShowAllPhotos -> ProfileStore.Action.ShowEnlargedPhotosClick
            Event.ShowPreviousPhotoClick -> ProfileStore.Action.ShowPreviousPhotoClick
            Event.ShowNextPhotoClick -> ProfileStore.Action.ShowNextPhotoClick
            Event.CallClick -> ProfileStore.Action.CallClick
            Event.ChatClick -> ProfileStore.Action.ChatClick
            Event.BookmarkClick -> ProfileStore.Action.BookmarkClick
            // Forwarded unchanged; whether and how the dialog appears is decided by the store.
            Event.ShowRatingAlertDialog -> ProfileStore.Action.ShowRatingAlertDialog
            Event.ShowAllPolls -> ProfileStore.Action.ShowAllPolls
            Event.MoreButtonClick -> ProfileStore.Action.MoreButtonClick
            Event.ShowCallPriceClick -> ProfileStore.Action.ShowCallPriceClick
            Event.ShowCall -> ProfileStore.Action.ShowCall
            // Forwarded like the click events; the store handles hiding the polls dialog.
            Event.HideMorePollsDialog -> ProfileStore.Action.HideMorePollsDialog
            Event.CallingNotAvailableDialog -> ProfileStore.Action.CallingNotAvailableDialog
        }
    }
}
