/*
 * Maps the feature's states into view models for the fragment, the fragment's UI events into
 * wishes for the feature, and the feature's news into the fragment's onNews. All three connections
 * are made in Bindings.setup, which runs while the factory is being constructed. toViewModel and
 * toWish are pure mappings that keep no state of their own.
 */
package belrevia.feature.email_confirm_popup.impl.presentation.confirm_popup

import android.util.Patterns
import belrevia.feature.email_confirm_popup.impl.domain.ConfirmEmailFeature
import belrevia.feature.email_confirm_popup.impl.domain.ConfirmEmailFeature.State
import belrevia.feature.email_confirm_popup.impl.domain.ConfirmEmailFeature.Wish
import belrevia.feature.email_confirm_popup.impl.domain.News
import com.badoo.binder.named
import com.badoo.binder.using
import com.badoo.mvicore.android.AndroidBindings
import io.reactivex.Observable
import io.reactivex.functions.Consumer

/**
 * Joins ConfirmEmailFragment and ConfirmEmailFeature for the fragment's life: states to view
 * models, UI events to wishes, news to the fragment.
 */
class BindingsFactory(
    private val view: ConfirmEmailFragment,
    private val feature: ConfirmEmailFeature,
) {

    inner class Bindings : AndroidBindings<ConfirmEmailFragment>(view) {
        override fun setup(view: ConfirmEmailFragment) {
            // distinctUntilChanged skips a state equal to the last one, so the fragment gets no
            // new view model when nothing changed.
            binder.bind((Observable.wrap(feature).distinctUntilChanged() to view).using(::toViewModel).named("ConfirmEmailFragment.ViewModels"))
            binder.bind((view to feature).using(::toWish).named("ConfirmEmailFragment.UIEvents"))
            binder.bind((feature.news to Consumer<News> { view.onNews(it) }).named("ConfirmEmailFragment.News"))
        }
    }

    private fun toViewModel(state: State) = ViewModel(
        screen = if (state.screen == State.Screen.EnterEmail) ViewModel.Screen.EnterEmail else ViewModel.Screen.EnterVerifyCode,
        email = state.email,
        emailError = state.emailError,
        isConfirmEnabled = !state.isLoading && Patterns.EMAIL_ADDRESS.matcher(state.email).matches(),
        isLoading = state.isLoading,
        code = state.code,
        errorMessage = state.errorMessage,
    )

    private fun toWish(event: UIEvent): Wish = when (event) {
        is UIEvent.ChangeEmailTextField -> Wish.ChangeEmail(event.email.trim())
        UIEvent.ClickConfirmEmailButton -> Wish.ConfirmEmail
        is UIEvent.ChangeConfirmCodeField -> Wish.ChangeCode(event.code.filter { it.isDigit() })
        UIEvent.ClickCloseButton -> Wish.Close
        UIEvent.ClickBackButton -> Wish.Back
        UIEvent.ClickCloseAlertDialogButton -> Wish.CloseAlert
    }

    /** setup runs while the factory is made, so making it (on injection) wires the fragment. */
    private val bindings: Bindings = Bindings().apply { setup(view) }
}
