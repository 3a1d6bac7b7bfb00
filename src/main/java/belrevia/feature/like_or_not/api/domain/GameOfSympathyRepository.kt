/*
 * Describes the data side of a sympathy game: the player's own photo and genders, a remaining-like
 * count, and streams of game, lock, like and news updates, with a vote call taking a
 * LikeOrDislike. Its streams are split between RxJava Observables and coroutine Flows, and their
 * elements are untyped, so each caller decides what to cast them to.
 */
package belrevia.feature.like_or_not.api.domain

import belrevia.core.profile.api.domain.models.SubscriptionButtonOption
import belrevia.core.utils.domain.models.Gender

import io.reactivex.Observable

import kotlinx.coroutines.flow.Flow

interface GameOfSympathyRepository {
    val myPhotoUrl: String
    val myGender: Gender
    val partnerGender: Gender
    val remainingLikes: Int
    fun loadState(readCache: Boolean): Observable<*>
    fun observeUserStatus(userId: Int): Flow<*>
    fun observeGameState():Observable<*>
    fun startGame()
    fun isAvailable(): Boolean
    fun isGameEnabled(): Boolean
    fun observeLockState(): Observable<*>
    fun observeLikes(): Observable<*>
    fun loadRestUsers(restUserId:List<Int>): Observable<*>
    fun observeNews(): Flow<*>
    fun observeUserLike(userId:Int): Observable<*>
    fun reset()
    fun getLastUpdateTime(): Long
    val subscriptionButtonOption: SubscriptionButtonOption
    fun preloadPhotos(photoUrls: List<String>)

    /** Likes or passes the member; emits the like's result (a pass is a Done without a match). */
    fun vote(userId: Int, vote: LikeOrDislike): Observable<*>

    /**
     * Sealed to just these two choices, so a when over a vote needs no else branch.
     */
    sealed class LikeOrDislike {
        data object Like : LikeOrDislike()
        data object Dislike : LikeOrDislike()
    }
}
