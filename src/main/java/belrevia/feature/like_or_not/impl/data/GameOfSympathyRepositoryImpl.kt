/*
 * Keeps the game of sympathy's member list, fetched from the server, and updates it as the member
 * votes. loadState fills the shared state (members, locked, myPhotoUrl, remainingLikes,
 * lastUpdateTime). observeGameState, observeLockState, isAvailable and loadRestUsers then read
 * that state, so before a first load they see no list and an unlocked game. vote sends a like
 * through LikeOrNotRepository and a pass straight to the game API. On success it drops the member
 * from the kept list and emits the vote on the likes relay. reset empties the list, so the next
 * cached load goes back to the server.
 */
package belrevia.feature.like_or_not.impl.data

import android.net.Uri
import belrevia.core.network.api.core.ApiResult
import belrevia.core.network.api.core.mapApiResult
import belrevia.core.network.api.like_or_not.GameOfSympathyApiService
import belrevia.core.network.api.like_or_not.models.GameOfSympathyNetwork
import belrevia.core.profile.api.domain.models.SubscriptionButtonOption
import belrevia.core.profile.api.domain.models.SubscriptionsOption
import belrevia.core.utils.domain.models.Gender
import belrevia.feature.like_or_not.api.domain.GameOfSympathyRepository
import belrevia.feature.like_or_not.api.domain.GameOfSympathyRepository.LikeOrDislike
import belrevia.feature.like_or_not.api.domain.LikeOrNotRepository
import belrevia.feature.like_or_not.api.domain.models.GameOfSympathyMember
import belrevia.feature.like_or_not.api.domain.models.LikeResult
import belrevia.feature.like_or_not.api.domain.models.Photo
import belrevia.feature.my_profile_api.domain.MyProfileDataSource
import belrevia.feature.my_profile_api.domain.old.LookFor
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.imagepipeline.request.ImageRequest
import com.jakewharton.rxrelay2.BehaviorRelay
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Observable
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.rx2.rxObservable

/**
 * The game of sympathy's members from the server (kept until reset), the likes left, and the votes:
 * a like goes through LikeOrNotRepository (which tells the app), a pass to the game's Dislike.
 */
class GameOfSympathyRepositoryImpl(
    private val api: GameOfSympathyApiService,
    private val likeOrNotRepository: LikeOrNotRepository,
    private val myProfileDataSource: MyProfileDataSource,
) : GameOfSympathyRepository {

    /**
     * BehaviorRelay keeps the last list and hands it to each new observer of observeGameState at
     * once; it holds no value until the first load.
     */
    private val members = BehaviorRelay.create<List<GameOfSympathyMember>>()
    /**
     * PublishRelay emits each successful vote as (memberId, vote) only to observers already
     * subscribed; nothing is replayed.
     */
    private val likes = PublishRelay.create<Pair<Int, LikeOrDislike>>()
    /**
     * Starts unlocked. It turns true when a load reports no likes left or a like comes back as
     * Lock, and only a later load with likes left turns it false again.
     */
    private val locked = BehaviorRelay.createDefault(false)
    /**
     * Milliseconds of the last member load; 0 before any load and after reset.
     */
    private var lastUpdateTime = 0L

    override var myPhotoUrl: String = ""
        private set
    override val myGender: Gender
        get() = myProfileDataSource.getMyProfile().gender
    override val partnerGender: Gender
        get() = myGender
    /**
     * Set by each load, where a missing count gives 0, and lowered by one per successful like,
     * never below 0.
     */
    override var remainingLikes: Int = 0
        private set
    override val subscriptionButtonOption: SubscriptionButtonOption
        get() = if (myProfileDataSource.getMyProfile().subscriptionsOption == SubscriptionsOption.None) SubscriptionButtonOption.Buy
        else SubscriptionButtonOption.Active

    /** The members: the kept ones when readCache and some are kept, else the server's. */
    override fun loadState(readCache: Boolean): Observable<ApiResult<List<GameOfSympathyMember>>> {
        val kept = members.value
        // An empty kept list counts as none, so after reset even readCache = true asks the server.
        if (readCache && !kept.isNullOrEmpty()) return Observable.just(ApiResult.Success(kept))
        return rxObservable {
            send(api.getMembers().mapApiResult { network ->
                myPhotoUrl = network.myPhotoUrl.orEmpty()
                remainingLikes = network.remainingLikes ?: 0
                // Example: a remainingLikes of 0, or none at all, locks the game; 3 unlocks it.
                locked.accept(remainingLikes <= 0)
                network.members.orEmpty().map { it.toMember() }.also {
                    // The time is stamped and the list stored only after every member has been
                    // mapped.
                    lastUpdateTime = System.currentTimeMillis()
                    members.accept(it)
                }
            })
        }
    }

    /**
     * Emits the kept online flag once and completes; an unknown member, or no load yet, gives a
     * flow that emits nothing. Later list changes are not followed.
     */
    override fun observeUserStatus(userId: Int): Flow<Boolean> =
        members.value?.firstOrNull { it.memberId == userId }?.let { flowOf(it.isOnline) } ?: emptyFlow()

    override fun observeGameState(): Observable<List<GameOfSympathyMember>> = members

    override fun startGame() {
        // Starts a fresh server load and drops both its result and any error; the outcome reaches
        // observers only through the relays it fills.
        loadState(readCache = false).subscribe({}, {})
    }

    override fun isAvailable(): Boolean = !members.value.isNullOrEmpty()

    override fun isGameEnabled(): Boolean = true

    override fun observeLockState(): Observable<Boolean> = locked.distinctUntilChanged()

    override fun observeLikes(): Observable<Pair<Int, LikeOrDislike>> = likes

    /**
     * Uses the kept list when there is one, so no server call is made; a failed load gives an
     * empty list, not an error. Members come in the kept order, not in restUserId's order.
     */
    override fun loadRestUsers(restUserId: List<Int>): Observable<List<GameOfSympathyMember>> =
        loadState(readCache = true).map { result ->
            (result as? ApiResult.Success)?.data.orEmpty().filter { it.memberId in restUserId }
        }

    override fun observeNews(): Flow<Any> = emptyFlow()

    /**
     * Only votes made after subscribing arrive, since likes does not replay.
     */
    override fun observeUserLike(userId: Int): Observable<LikeOrDislike> =
        likes.filter { it.first == userId }.map { it.second }

    /**
     * locked, remainingLikes and myPhotoUrl keep their values.
     */
    override fun reset() {
        members.accept(emptyList())
        lastUpdateTime = 0
    }

    override fun getLastUpdateTime(): Long = lastUpdateTime

    override fun preloadPhotos(photoUrls: List<String>) {
        // Without an initialized Fresco no photo is prefetched.
        if (!Fresco.hasBeenInitialized()) return
        // Warms only the disk cache, not the memory cache, and ignores whether each prefetch
        // succeeds.
        photoUrls.forEach { Fresco.getImagePipeline().prefetchToDiskCache(ImageRequest.fromUri(Uri.parse(it)), null) }
    }

    override fun vote(userId: Int, vote: LikeOrDislike): Observable<ApiResult<LikeResult>> = rxObservable {
        val result = when (vote) {
            LikeOrDislike.Like -> likeOrNotRepository.like(userId)
            // A pass never locks and never matches, so any success becomes Done(isMatch = false).
            LikeOrDislike.Dislike -> api.dislike(userId = userId).mapApiResult { LikeResult.Done(isMatch = false) }
        }
        if (result is ApiResult.Success) {
            // A Lock leaves the member in the list and emits nothing on likes, so that member can
            // be voted on again later.
            if (result.data is LikeResult.Lock) locked.accept(true)
            else {
                // Only likes spend one. Example: with 1 left, a successful like leaves 0, but
                // locked stays false until a Lock reply or the next load.
                if (vote == LikeOrDislike.Like) remainingLikes = (remainingLikes - 1).coerceAtLeast(0)
                likes.accept(userId to vote)
                // Removing the voted member makes observeGameState emit the shorter list; if no
                // list has been kept yet, nothing is emitted.
                members.value?.let { kept -> members.accept(kept.filter { it.memberId != userId }) }
            }
        }
        // Every result is sent, failures included, after the state above has changed.
        send(result)
    }

    /**
     * Missing numbers become 0 and missing text becomes empty. Gender 2 maps to female and any
     * other value to male, and flags are true only when 1. lookFor matches a LookFor name ignoring
     * case, else Unknown. A photo without a full URL is dropped, and one without a small URL uses
     * the full URL as its thumbnail.
     */
    private fun GameOfSympathyNetwork.Member.toMember() = GameOfSympathyMember(
        memberId = memberId ?: 0,
        name = name.orEmpty(),
        age = age ?: 0,
        gender = if (gender == 2) Gender.Female else Gender.Male,
        look = LookFor.values().firstOrNull { it.name.equals(lookFor, ignoreCase = true) } ?: LookFor.Unknown,
        isProfileVerified = isProfileVerified == 1,
        height = height ?: 0,
        gayPartnerRole = gayPartnerRole.orEmpty(),
        isOnline = isOnline == 1,
        isVerified = isProfileVerified == 1,
        photos = photos?.mapNotNull { photo -> photo.fullUrl?.let { Photo(it, photo.smallUrl ?: it) } },
        distance = distance.orEmpty(),
        distanceShort = distanceShort.orEmpty(),
        location = location.orEmpty(),
        receivedLikeStatus = if (receivedLike == 1) GameOfSympathyMember.ReceivedLikeStatus.Like else GameOfSympathyMember.ReceivedLikeStatus.NotVote,
        units = myProfileDataSource.getMyProfile().units,
    )
}
