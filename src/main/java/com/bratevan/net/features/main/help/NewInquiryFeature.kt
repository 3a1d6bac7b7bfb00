/*
 * Keeps a draft inquiry's subject and text as they are typed and sends them through the
 * repository. Each change wish maps directly to an effect. Send runs only when canSend holds,
 * emitting Sending and then Sent or Failed on the main thread. Sent resets the whole draft, Failed
 * keeps it for another try, and both outcomes reach the screen as news.
 */
package com.bratevan.net.features.main.help

import belrevia.core.network.api.domain.models.core.EntityWrapper
import com.badoo.mvicore.feature.ActorReducerFeature
import com.bratevan.net.repositories.main.help.HelpRepository
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * A new inquiry to the support: its subject and text, sent once both are written; the server's
 * word comes as news.
 */
class NewInquiryFeature(repository: HelpRepository) : ActorReducerFeature<NewInquiryFeature.Wish, NewInquiryFeature.Effect, NewInquiryFeature.State, NewInquiryFeature.News>(
    initialState = State(),
    actor = { state, wish ->
        when (wish) {
            is Wish.ChangeSubject -> Observable.just(Effect.SubjectChanged(wish.subject))
            is Wish.ChangeText -> Observable.just(Effect.TextChanged(wish.text))
            // When canSend is false, including while isSending is set, no effect is emitted, so a
            // double tap sends only once. Both fields are stored as typed but trimmed before
            // sending. Since canSend rules out blank fields, neither trimmed value is empty.
            Wish.Send -> if (!state.canSend) Observable.empty() else repository.sendInquiry(state.subject.trim(), state.text.trim())
                .observeOn(AndroidSchedulers.mainThread())
                .map<Effect> { if (it.state.isSuccess()) Effect.Sent else Effect.Failed((it.state as? EntityWrapper.State.UserError)?.message) }
                .startWith(Effect.Sending)
        }
    },
    reducer = { state, effect ->
        when (effect) {
            is Effect.SubjectChanged -> state.copy(subject = effect.subject)
            is Effect.TextChanged -> state.copy(text = effect.text)
            // Setting isSending makes canSend false until Sent or Failed.
            Effect.Sending -> state.copy(isSending = true)
            // Returning to the default State empties subject and text and clears isSending in one
            // step.
            Effect.Sent -> State()
            is Effect.Failed -> state.copy(isSending = false)
        }
    },
    newsPublisher = { _, effect, _ ->
        when (effect) {
            // Sent news carries no data, while Failed passes the UserError message or null.
            Effect.Sent -> News.Sent
            is Effect.Failed -> News.Failed(effect.message)
            else -> null
        }
    },
) {
    data class State(val subject: String = "", val text: String = "", val isSending: Boolean = false) {
        /**
         * isNotBlank means a subject of only spaces keeps sending off.
         */
        val canSend: Boolean get() = subject.isNotBlank() && text.isNotBlank() && !isSending
    }

    sealed class Wish {
        data class ChangeSubject(val subject: String) : Wish()
        data class ChangeText(val text: String) : Wish()
        data object Send : Wish()
    }

    sealed class Effect {
        data class SubjectChanged(val subject: String) : Effect()
        data class TextChanged(val text: String) : Effect()
        data object Sending : Effect()
        data object Sent : Effect()
        data class Failed(val message: String?) : Effect()
    }

    sealed class News {
        data object Sent : News()
        data class Failed(val message: String?) : News()
    }
}
