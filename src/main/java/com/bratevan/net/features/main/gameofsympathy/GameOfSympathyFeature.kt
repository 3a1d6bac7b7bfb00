/*
 * Runs a like-or-pass game over a queue of members loaded from the repository, whose head is the
 * member being voted on. The bootstrapper sends Load at start. The actor turns each wish into a
 * stream on the main thread: a Loading or Voting effect first, then one result effect. The reducer
 * drops the head after each completed vote and sets isLocked whenever the repository's
 * remainingLikes is zero or below. News is published for a match and for every Failed effect.
 */
package com.bratevan.net.features.main.gameofsympathy

import belrevia.core.network.api.core.ApiResult
import belrevia.feature.like_or_not.api.domain.GameOfSympathyRepository
import belrevia.feature.like_or_not.api.domain.GameOfSympathyRepository.LikeOrDislike
import belrevia.feature.like_or_not.api.domain.models.GameOfSympathyMember
import belrevia.feature.like_or_not.api.domain.models.LikeResult
import com.badoo.mvicore.feature.ActorReducerFeature
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * The game of sympathy: the server's members one after another, each liked or passed; a like of a
 * member who liked back is a match (news for the match popup), no like left locks the game.
 */
class GameOfSympathyFeature(repository: GameOfSympathyRepository) : ActorReducerFeature<GameOfSympathyFeature.Wish, GameOfSympathyFeature.Effect, GameOfSympathyFeature.State, GameOfSympathyFeature.News>(
    initialState = State(),
    bootstrapper = { Observable.just(Wish.Load) },
    actor = { state, wish ->
        when (wish) {
            // Load always bypasses the cache. remainingLikes is read from the repository when the
            // result is mapped, so Loaded carries the count as it stands then. A ServiceError
            // keeps its message, and any other non-success gives Failed with null.
            Wish.Load -> repository.loadState(readCache = false)
                .observeOn(AndroidSchedulers.mainThread())
                .map<Effect> { result ->
                    @Suppress("UNCHECKED_CAST")
                    when (result) {
                        is ApiResult.Success<*> -> Effect.Loaded(result.data as List<GameOfSympathyMember>, repository.remainingLikes)
                        is ApiResult.ServiceError -> Effect.Failed(result.message)
                        else -> Effect.Failed(null)
                    }
                }
                .startWith(Effect.Loading)
            is Wish.Vote -> {
                // The vote always targets the queue's head.
                val member = state.members.firstOrNull()
                // With an empty queue, or while a vote is in flight, no effect is emitted, so a
                // second tap before the first vote returns is dropped.
                if (member == null || state.isVoting) Observable.empty()
                else repository.vote(member.memberId, wish.vote)
                    .observeOn(AndroidSchedulers.mainThread())
                    .map<Effect> { result ->
                        when (val data = (result as? ApiResult.Success<*>)?.data) {
                            is LikeResult.Done -> Effect.Voted(member, data.isMatch, repository.myPhotoUrl, repository.remainingLikes)
                            // Lock ends the vote with the game locked. Any other outcome,
                            // including a Success with other data, becomes Failed with the
                            // ServiceError message or null.
                            LikeResult.Lock -> Effect.Locked
                            else -> Effect.Failed((result as? ApiResult.ServiceError)?.message)
                        }
                    }
                    .startWith(Effect.Voting)
            }
        }
    },
    reducer = { state, effect ->
        when (effect) {
            // Only isLoading changes, so the old members stay until Loaded replaces them.
            Effect.Loading -> state.copy(isLoading = true)
            is Effect.Loaded -> state.copy(isLoading = false, members = effect.members, remainingLikes = effect.remainingLikes, isLocked = effect.remainingLikes <= 0)
            // isVoting is what the actor checks to ignore further votes until Voted, Locked or
            // Failed clears it.
            Effect.Voting -> state.copy(isVoting = true)
            is Effect.Voted -> state.copy(isVoting = false, members = state.members.drop(1), remainingLikes = effect.remainingLikes, isLocked = effect.remainingLikes <= 0)
            // No member is dropped here: the same head stays, and remainingLikes keeps its
            // previous value.
            Effect.Locked -> state.copy(isVoting = false, isLocked = true)
            is Effect.Failed -> state.copy(isLoading = false, isVoting = false)
        }
    },
    newsPublisher = { _, effect, _ ->
        when {
            // A vote that isn't a match publishes nothing.
            effect is Effect.Voted && effect.isMatch -> News.Match(effect.myPhotoUrl, effect.member)
            effect is Effect.Failed -> News.Failed(effect.message)
            else -> null
        }
    },
) {
    /** The members still to vote on (the first is shown), the likes left, whether none is left. */
    data class State(
        val members: List<GameOfSympathyMember> = emptyList(),
        val isLoading: Boolean = false,
        val isVoting: Boolean = false,
        val remainingLikes: Int = 0,
        val isLocked: Boolean = false,
    )

    sealed class Wish {
        data object Load : Wish()
        data class Vote(val vote: LikeOrDislike) : Wish()
    }

    sealed class Effect {
        data object Loading : Effect()
        data class Loaded(val members: List<GameOfSympathyMember>, val remainingLikes: Int) : Effect()
        data object Voting : Effect()
        /**
         * For example, with 1 like left, a completed vote for which the repository then reports 0
         * drops the head and sets isLocked in the same step.
         */
        data class Voted(val member: GameOfSympathyMember, val isMatch: Boolean, val myPhotoUrl: String, val remainingLikes: Int) : Effect()
        data object Locked : Effect()
        data class Failed(val message: String?) : Effect()
    }

    sealed class News {
        data class Match(val myPhotoUrl: String, val member: GameOfSympathyMember) : News()
        data class Failed(val message: String?) : News()
    }
}
