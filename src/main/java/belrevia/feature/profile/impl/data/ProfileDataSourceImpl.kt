/*
 * Serves member profiles and their answered polls from three API services and caches the last
 * successful results per member. getProfile and getPagedPolls each make one request per collection
 * and write successes into two MutableStateFlow maps keyed by userId. The observe flows are
 * derived from those maps, so they emit again whenever a load updates a map. The like, favourite
 * and block calls are one-shot requests that do not touch the cache. At the bottom, the server's
 * ProfileResponse is mapped into the domain Profile, with defaults for missing fields.
 */
package belrevia.feature.profile.impl.data

import android.content.res.Resources
import android.os.ParcelFormatException
import belrevia.core.network.api.core.ApiResult
import belrevia.core.network.api.core.mapApiResult
import belrevia.core.network.api.core.toApiResult
import belrevia.core.network.api.like_or_not.LikeOrNotApiService
import belrevia.core.network.api.polls.PollsApiService
import belrevia.core.network.api.user.UserApiService
import belrevia.core.network.api.user.models.ProfileResponse
import belrevia.core.profile.api.domain.models.PropertyId
import belrevia.core.profile.api.domain.models.SubscriptionsOption
import belrevia.core.utils.domain.models.Gender
import belrevia.core.utils.domain.models.profile.PhotosData
import belrevia.core.utils.presentation.common.profile.ProfileInitialData
import belrevia.feature.my_profile_api.domain.MyProfileDataSource
import belrevia.feature.my_profile_api.domain.models.entity.MyProfile
import belrevia.feature.profile.api.domain.models.GetProfileStatus
import belrevia.feature.profile.api.domain.models.Profile
import belrevia.feature.profile.api.domain.profile_store.ProfileDataSource
import belrevia.feature.profile.api.domain.profile_store.ProfileStore
import belrevia.feature.profile.api.domain.profile_store.models.Polls
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update

/**
 * Profiles and polls from the server. What was loaded last is kept per member, so the observe
 * flows give it to the other screens (null until it is loaded).
 */
class ProfileDataSourceImpl(
    private val resources: Resources,
    private val userApiService: UserApiService,
    private val likeOrNotApiService: LikeOrNotApiService,
    private val pollsApiService: PollsApiService,
    private val myProfileDataSource: MyProfileDataSource,
) : ProfileDataSource {

    /**
     * This map holds the last successful status per member, which may be a not-found or ignoring
     * status rather than a profile. Each update replaces the whole map.
     */
    private val profiles = MutableStateFlow<Map<Int, GetProfileStatus>>(emptyMap())
    /**
     * This map holds the last page fetched for each member, exactly as returned, not the pages the
     * store has joined together.
     */
    private val polls = MutableStateFlow<Map<Int, Polls>>(emptyMap())

    /**
     * The result is null both when nothing is cached for the member and when the cached status is
     * not a Success.
     */
    private fun loaded(userId: Int): Flow<Profile?> =
        profiles.map { (it[userId] as? GetProfileStatus.Success)?.profile }

    /**
     * These are plain maps over a StateFlow, so any cache update, even for another member, makes
     * every observer emit its value again.
     */
    override fun observeProfileStatus(userId: Int): Flow<GetProfileStatus?> = profiles.map { it[userId] }

    /**
     * Each of these stays null until a Success profile for that member has been cached.
     */
    override fun observeUnreadMessageCount(userId: Int): Flow<Int?> = loaded(userId).map { it?.unreadMessageCount }

    override fun observeLikeStatus(userId: Int): Flow<Boolean?> = loaded(userId).map { it?.isLiked }

    override fun observeFavoriteStatus(userId: Int): Flow<Boolean?> = loaded(userId).map { it?.isFavorite }

    override fun observeBlockStatus(userId: Int): Flow<Boolean?> = loaded(userId).map { it?.isBlocked }

    override fun observePolls(userId: Int): Flow<Polls?> = polls.map { it[userId] }

    /**
     * The loaded profile whose login name is username.
     */
    override fun getProfile(username: String): Flow<GetProfileStatus?> =
        profiles.map { map -> map.values.firstOrNull { (it as? GetProfileStatus.Success)?.profile?.streetHeader == username } }

    /**
     * Each collection sends one request and emits exactly one value, null for any result other
     * than Success.
     */
    override fun getPagedPolls(userId: Int, limit: Int, position: Int): Flow<Polls?> = flow {
        // Polls without a pollId are dropped and missing titles become empty. hasMore is true only
        // when nextPage is exactly true, so a null nextPage ends paging.
        val page = (pollsApiService.getUserVotedPolls(userId = userId, limit = limit, position = position) as? ApiResult.Success)
            ?.data
            ?.let { network ->
                Polls(
                    items = network.membersPolls.orEmpty().mapNotNull { poll ->
                        Polls.Poll(
                            pollId = poll.pollId ?: return@mapNotNull null,
                            title = poll.pollTitle.orEmpty(),
                            answer = poll.answerTitle.orEmpty(),
                            photoUrl = poll.pollPhoto,
                        )
                    },
                    hasMore = network.nextPage == true,
                )
            }
        // A failed request leaves the cached page for this member untouched.
        page?.let { polls.update { map -> map + (userId to it) } }
        emit(page)
    }

    /**
     * The initial data is rebuilt from the cached profile. isMale is false only for members the
     * mapping below marks Female, which is gender id 2.
     */
    override fun observeInitialData(userId: Int): Flow<ProfileStore.State.InitialData?> =
        loaded(userId).map { profile ->
            profile?.let {
                ProfileStore.State.InitialData(
                    userId = it.userId,
                    data = ProfileInitialData(
                        userId = it.userId,
                        name = it.name,
                        age = it.age,
                        isMale = it.gender is Gender.Male,
                        smallAvatarUrl = it.photos.avatar?.preview,
                        avatarUrl = it.photos.avatar?.url,
                    ),
                )
            }
        }

    override fun getProfile(userId: Int): Flow<ApiResult<GetProfileStatus>> = flow {
        // The viewer's own profile is read here because the mapping uses it to decide which
        // properties to fill.
        val result = userApiService.getProfile(userId = userId)
            .mapApiResult { it.toGetProfileStatus(resources, myProfileDataSource.getMyProfile()) }
        // Only a Success is cached, so an error keeps the entry from the earlier load.
        if (result is ApiResult.Success) profiles.update { it + (userId to result.data) }
        emit(result)
    }

    /**
     * The result of a like is not written into the cached profile.
     */
    override fun like(userId: Int): Flow<ApiResult<Unit>> = flow {
        emit(likeOrNotApiService.like(userId = userId).toApiResult())
    }

    /**
     * The four contact switches share one call and differ only in the changeType and action pair
     * they send.
     */
    override fun addToFavorites(userId: Int): Flow<ApiResult<Unit>> = switch(userId, "favorite", "add")

    override fun removeFromFavorites(userId: Int): Flow<ApiResult<Unit>> = switch(userId, "favorite", "remove")

    override fun blockUser(userId: Int): Flow<ApiResult<Unit>> = switch(userId, "block", "add")

    override fun unblockUser(userId: Int): Flow<ApiResult<Unit>> = switch(userId, "block", "remove")

    /**
     * One request is sent per collection, and its response becomes a single ApiResult.
     */
    private fun switch(userId: Int, changeType: String, action: String): Flow<ApiResult<Unit>> = flow {
        emit(userApiService.switchContactStatus(userId = userId, changeType = changeType, action = action).toApiResult())
    }
}

/**
 * The viewer sees the measured and origin rows of other members only with an open paid
 * subscription or the advanced search unlocked.
 */
internal fun MyProfile.isPropertyAvailable(propertyId: PropertyId): Boolean =
    subscriptionsOption is SubscriptionsOption.PaidOpen || !isAdvancedFilterLocked

/**
 * The four known status strings map to their own statuses with an empty message when none is
 * given. Any other value, including null, is treated as success and needs a user; without one, the
 * exception fails the getProfile flow.
 */
private fun ProfileResponse.toGetProfileStatus(resources: Resources, myProfile: MyProfile): GetProfileStatus =
    when (profileStatus) {
        "not_found" -> GetProfileStatus.UserNotFound(message.orEmpty())
        "inactive" -> GetProfileStatus.UserIsInactive(message.orEmpty())
        "ignoring" -> GetProfileStatus.UserIsIgnoring(message.orEmpty())
        "ignored" -> GetProfileStatus.YouHaveBeenIgnored(message.orEmpty())
        else -> GetProfileStatus.Success(user?.toProfile(resources, myProfile) ?: throw ParcelFormatException("user not found"))
    }

/**
 * Missing fields get defaults: age 0, and gender Male unless its id is 2. A flag is true only when
 * the field is 1, a like only for "liked", and the unread count is 0. A missing userId throws.
 */
private fun ProfileResponse.ProfileNetwork.toProfile(resources: Resources, myProfile: MyProfile): Profile {
    // The avatar is converted once and used both as photos.avatar and for mediaId.
    val avatar = mainPhoto?.toPhoto()
    // The empty-string fallback for name is also used as bbsHeader and as the share text when
    // shareText is null.
    val name = name.orEmpty()
    return Profile(
        userId = userId ?: throw ParcelFormatException("member_id not found"),
        name = name,
        age = age ?: 0,
        gender = if (gender?.id == 2) Gender.Female else Gender.Male,
        bbsHeader = name,
        streetHeader = username,
        onlineStatus = Profile.OnlineStatus(isOnline = online == 1, description = onlineStatus),
        photos = PhotosData(avatar = avatar, photos = photos.orEmpty().mapNotNull { it.toPhoto() }),
        mediaId = avatar?.id,
        urlApi = shareUrl,
        shareInfo = Profile.ShareInfo(url = shareUrl.orEmpty(), text = shareText ?: name),
        isLiked = likeStatus == "liked",
        isFavorite = favoriteStatus == 1,
        isBlocked = blockStatus == 1,
        isVerified = verified == 1,
        unreadMessageCount = unreadMessages ?: 0,
        properties = toProperties(resources, myProfile),
    )
}
