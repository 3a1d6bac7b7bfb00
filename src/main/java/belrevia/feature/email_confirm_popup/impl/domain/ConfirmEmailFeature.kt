/*
 * Runs the confirm-e-mail popup as an MVICore feature. Each Wish goes to the actor, which turns it
 * into a stream of Effects, calling the server where needed. The reducer folds each Effect into
 * the one State, and the news publisher turns CodeSent into News. Server calls emit Loading first
 * and deliver their result on the main thread. While isLoading is set, a new ConfirmEmail or a
 * full code is not sent again.
 */
package belrevia.feature.email_confirm_popup.impl.domain

import belrevia.core.network.api.email_verify.EmailVerifyApiService
import belrevia.feature.email_confirm_popup.api.domain.ConfirmEmailGlobalRouting
import com.badoo.mvicore.feature.ActorReducerFeature
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * The confirm-e-mail popup: the e-mail entered gets a code from the server, the code entered (once
 * all its digits are in) confirms the e-mail, which closes the popup; a wrong code is refused.
 */
class ConfirmEmailFeature(
    api: EmailVerifyApiService,
    routing: ConfirmEmailGlobalRouting,
) : ActorReducerFeature<ConfirmEmailFeature.Wish, ConfirmEmailFeature.Effect, ConfirmEmailFeature.State, News>(
    initialState = State(),
    actor = { state, wish ->
        when (wish) {
            is Wish.ChangeEmail -> Observable.just(Effect.EmailChanged(wish.email))
            // The e-mail sent is the one in the state when the wish arrives. Loading comes first
            // through startWith. A success becomes CodeSent; a refusal becomes Refused with the
            // server's error, or empty text if there is none. A thrown error becomes Failed, so a
            // failed call ends as an Effect rather than an error.
            Wish.ConfirmEmail -> if (state.isLoading) Observable.empty() else api.sendCode(state.email).toObservable()
                .map<Effect> { if (it.isSuccess) Effect.CodeSent(state.email) else Effect.Refused(it.error.orEmpty()) }
                .onErrorReturn { Effect.Failed(it.message.orEmpty()) }
                .observeOn(AndroidSchedulers.mainThread())
                .startWith(Effect.Loading)
            is Wish.ChangeCode -> if (wish.code.length < CODE_LENGTH || state.isLoading) Observable.just(Effect.CodeChanged(wish.code))
            else api.confirmCode(state.email, wish.code).toObservable()
                .map<Effect> { if (it.isSuccess) Effect.Confirmed else Effect.Refused(it.error.orEmpty()) }
                .onErrorReturn { Effect.Failed(it.message.orEmpty()) }
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext { if (it == Effect.Confirmed) routing.close() }
                .startWith(listOf(Effect.CodeChanged(wish.code), Effect.Loading))
            // Returns to the e-mail step; the reducer clears the code and the field error.
            Wish.Back -> Observable.just(Effect.BackToEmail)
            // fromCallable defers close() until the stream is subscribed, then emits Closed.
            Wish.Close -> Observable.fromCallable { routing.close(); Effect.Closed }
            Wish.CloseAlert -> Observable.just(Effect.AlertClosed)
        }
    },
    reducer = { state, effect ->
        when (effect) {
            is Effect.EmailChanged -> state.copy(email = effect.email, emailError = null)
            is Effect.CodeChanged -> state.copy(code = effect.code, emailError = null)
            // Sets only the flag. Each result effect (CodeSent, Refused, Failed, Confirmed) clears
            // it.
            Effect.Loading -> state.copy(isLoading = true)
            is Effect.CodeSent -> state.copy(isLoading = false, screen = State.Screen.EnterVerifyCode, code = "")
            is Effect.Refused -> state.copy(isLoading = false, emailError = effect.message)
            is Effect.Failed -> state.copy(isLoading = false, errorMessage = effect.message)
            // The screen stays as it is, because doOnNext in the actor has already called
            // routing.close() before this effect reaches the reducer.
            Effect.Confirmed -> state.copy(isLoading = false)
            // The entered e-mail is kept, so it can be edited and sent again.
            Effect.BackToEmail -> state.copy(screen = State.Screen.EnterEmail, code = "", emailError = null)
            // Clears only the message from Failed. emailError from Refused stays until the e-mail
            // or code changes.
            Effect.AlertClosed -> state.copy(errorMessage = null)
            Effect.Closed -> state
        }
    },
    newsPublisher = { _, effect, _ ->
        when (effect) {
            is Effect.CodeSent -> News.CodeSent(effect.email)
            else -> null
        }
    },
) {
    // email is what ConfirmEmail and ChangeCode send. emailError holds a server refusal and is
    // cleared by any edit; errorMessage holds a failed call's message until CloseAlert.
    data class State(
        val screen: Screen = Screen.EnterEmail,
        val email: String = "",
        val code: String = "",
        val isLoading: Boolean = false,
        val emailError: String? = null,
        val errorMessage: String? = null,
    ) {
        enum class Screen { EnterEmail, EnterVerifyCode }
    }

    sealed class Wish {
        data class ChangeEmail(val email: String) : Wish()
        data object ConfirmEmail : Wish()
        data class ChangeCode(val code: String) : Wish()
        data object Back : Wish()
        data object Close : Wish()
        data object CloseAlert : Wish()
    }

    sealed class Effect {
        data class EmailChanged(val email: String) : Effect()
        data class CodeChanged(val code: String) : Effect()
        data object Loading : Effect()
        data class CodeSent(val email: String) : Effect()
        /** The server refused the e-mail or the code. */
        data class Refused(val message: String) : Effect()
        /** The call did not reach the server. */
        data class Failed(val message: String) : Effect()
        data object Confirmed : Effect()
        data object BackToEmail : Effect()
        data object Closed : Effect()
        data object AlertClosed : Effect()
    }

    private companion object {
        /**
         * A code shorter than this, such as "12", only updates the field. At four or more
         * characters, such as "1234", it is sent with the e-mail, preceded by CodeChanged and
         * Loading.
         */
        const val CODE_LENGTH = 4
    }
}

/** The popup's one-shot messages, shown as its snackbar's text. */
sealed class News {
    data class CodeSent(val email: String) : News() {
        /**
         * Puts the e-mail the code went to into the sentence.
         */
        override fun toString() = "A code was sent to $email"
    }
}
