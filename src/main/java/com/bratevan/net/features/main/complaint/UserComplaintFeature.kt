/*
 * Runs the complaint screen as an MVICore feature. The bootstrapper sends Load once, act turns
 * each wish into effects, reduce folds them into State, and only SendFailed is also published as
 * News. Load and Send each wrap one repository call, emit Loading or Sending first, and switch the
 * answer to the main thread before it reaches reduce.
 */
package com.bratevan.net.features.main.complaint

import belrevia.core.utils.domain.models.Gender
import com.badoo.mvicore.feature.ActorReducerFeature
import com.bratevan.net.data.main.complain.SendUserComplaintFeatureRepositoryImpl
import com.bratevan.net.features.main.complaint.UserComplaintFeature.Effect
import com.bratevan.net.features.main.complaint.UserComplaintFeature.News
import com.bratevan.net.features.main.complaint.UserComplaintFeature.State
import com.bratevan.net.features.main.complaint.UserComplaintFeature.Wish
import com.bratevan.net.models.entities.main.complain.UserComplainPrepareData
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * A complaint about one member: the reasons come from the server, the member picks one, may add a
 * text, and sends it; the server's answer is shown.
 */
class UserComplaintFeature(
    member: State.Member,
    repository: SendUserComplaintFeatureRepositoryImpl,
) : ActorReducerFeature<Wish, Effect, State, News>(
    initialState = State(member = member),
    bootstrapper = { Observable.just(Wish.Load) },
    actor = { state, wish -> act(repository, state, wish) },
    reducer = { state, effect -> reduce(state, effect) },
    newsPublisher = { _, effect, _ -> (effect as? Effect.SendFailed)?.let { News.SendFailed(it.message) } },
) {

    // Wishes from the UI. Load is also sent once by the bootstrapper at start.
    sealed class Wish {
        data object Load : Wish()
        data class SelectReason(val id: Int) : Wish()
        data class ChangeMessage(val text: String) : Wish()
        data object Send : Wish()
    }

    // Each effect maps to exactly one state change in reduce. Loading and Sending come from
    // startWith, ahead of the repository answer.
    sealed class Effect {
        data object Loading : Effect()
        data class Loaded(val prepareData: UserComplainPrepareData) : Effect()
        data class LoadFailed(val message: String) : Effect()
        data class ReasonSelected(val id: Int) : Effect()
        data class MessageChanged(val text: String) : Effect()
        data object Sending : Effect()
        data object Sent : Effect()
        data class SendFailed(val message: String) : Effect()
    }

    // isSending and isSent gate Send in act. loadError is cleared by Loading and set by
    // LoadFailed.
    data class State(
        val member: Member,
        val isLoading: Boolean = false,
        val loadError: String? = null,
        val prepareData: UserComplainPrepareData? = null,
        val selectedReasonId: Int? = null,
        val message: String = "",
        val isSending: Boolean = false,
        val isSent: Boolean = false,
    ) {
        data class Member(
            val userId: Int,
            val name: String,
            val age: Int,
            val location: String,
            val photoUrl: String?,
            val gender: Gender,
        )
    }

    sealed class News {
        data class SendFailed(val message: String) : News()
    }

    private companion object {
        /**
         * Only Load and Send touch the repository. Each yields two effects, Loading or Sending
         * followed by the result, and errorText turns a non-success state into the shown message.
         */
        fun act(repository: SendUserComplaintFeatureRepositoryImpl, state: State, wish: Wish): Observable<out Effect> =
            when (wish) {
                Wish.Load -> repository.fetchPrepareData().toObservable()
                    .map { result ->
                        val data = result.data
                        // A success with null data still counts as a failure. For example, a
                        // success state without prepare data gives LoadFailed with the errorText
                        // of that state.
                        if (result.state.isSuccess() && data != null) Effect.Loaded(data)
                        else Effect.LoadFailed(repository.errorText(result.state))
                    }
                    .observeOn(AndroidSchedulers.mainThread())
                    .startWith(Effect.Loading)
                is Wish.SelectReason -> Observable.just(Effect.ReasonSelected(wish.id))
                is Wish.ChangeMessage -> Observable.just(Effect.MessageChanged(wish.text))
                // A complaint needs a reason, and goes once.
                Wish.Send -> {
                    val reasonId = state.selectedReasonId
                    val prepareData = state.prepareData
                    // Drops the wish without any effect in four cases: before a reason is chosen,
                    // before prepare data is loaded, while a send is running, or after one
                    // succeeded. Only data exactly true counts as sent, so false or null gives
                    // SendFailed. The message is trimmed, so "  hi " is sent as "hi".
                    if (reasonId == null || prepareData == null || state.isSending || state.isSent) Observable.empty()
                    else repository.sendComplaint(state.member.userId, reasonId, prepareData, state.message.trim())
                        .toObservable()
                        .map { result ->
                            if (result.state.isSuccess() && result.data == true) Effect.Sent
                            else Effect.SendFailed(repository.errorText(result.state))
                        }
                        .observeOn(AndroidSchedulers.mainThread())
                        .startWith(Effect.Sending)
                }
            }

        /**
         * reduce is pure and changes only the fields an effect names, so loaded data, the chosen
         * reason and the typed text survive every other effect.
         */
        fun reduce(state: State, effect: Effect): State = when (effect) {
            // Loading clears an old loadError so a retry starts clean. Old prepareData stays until
            // Loaded replaces it.
            Effect.Loading -> state.copy(isLoading = true, loadError = null)
            is Effect.Loaded -> state.copy(isLoading = false, prepareData = effect.prepareData)
            is Effect.LoadFailed -> state.copy(isLoading = false, loadError = effect.message)
            is Effect.ReasonSelected -> state.copy(selectedReasonId = effect.id)
            is Effect.MessageChanged -> state.copy(message = effect.text)
            // Once reduced, isSending makes act drop further Send wishes until the answer arrives.
            Effect.Sending -> state.copy(isSending = true)
            // isSent is never reset, so every later Send is ignored. SendFailed only clears
            // isSending, which leaves the reason and text for another try.
            Effect.Sent -> state.copy(isSending = false, isSent = true)
            is Effect.SendFailed -> state.copy(isSending = false)
        }
    }
}
