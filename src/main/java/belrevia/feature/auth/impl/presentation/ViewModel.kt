/*
 * Describes what AuthFragment renders, built fresh by ViewModelTransformer from each distinct
 * State. It flattens that state: TextField and SelectField become a value plus a warning flag, and
 * code character lists become strings. The error is not a field here but a Screen case that
 * replaces the active screen. Dialog sits apart from Screen, so a dialog can show over any screen,
 * the error screen included.
 */
package belrevia.feature.auth.impl.presentation

import belrevia.core.utils.domain.models.AuthVerifyMethod
import belrevia.core.utils.domain.models.Gender
import belrevia.core.utils.presentation.common.DialogUIData
import belrevia.feature.social_networks.api.domain.SocialNetworksAuthDataSource
import java.util.Date

/**
 * What AuthFragment renders: one screen, an optional dialog over it, and whether the auth is done
 * (the keyboard is then hidden).
 */
data class ViewModel(
    val screen: Screen = Screen.Empty,
    val dialog: Dialog? = null,
    val isViewComplete: Boolean = false,
) {
    /**
     * Mirrors State.Screen case for case and adds Error, which has no State.Screen counterpart.
     */
    sealed class Screen {
        data object Empty : Screen()
        data class Main(
            val hostName: String,
            val hosts: List<String> = emptyList(),
            val isHostsManagerShown: Boolean = false,
            val socialNetworks: List<SocialNetworksAuthDataSource.SocialNetwork> = emptyList(),
            val isSocialNetworksSliderShown: Boolean = false,
        ) : Screen()
        data class SignIn(val formViewState: SignInFormViewState) : Screen()
        data class SignUp(val formViewState: SignUpFormViewState) : Screen()
        data class RecoveryPassword(val formViewState: RecoveryFormViewState) : Screen()
        data object TelegramLogin : Screen()
        /**
         * loginButtons holds at most one entry: the sign-in e-mail, when it is not empty.
         */
        data class QuickLogin(val loginButtons: List<String>) : Screen()
        data class Error(val error: ErrorType, val formViewState: ErrorFormViewState) : Screen()
    }

    sealed class Dialog {
        /**
         * Both dialogs carry only ready-made texts in DialogUIData; the verify method of
         * AlreadyExists is already folded into its message.
         */
        data class MemberIsOffDialog(val formViewState: DialogUIData) : Dialog()
        data class AlreadyExistsDialog(val formViewState: DialogUIData) : Dialog()
    }

    enum class ErrorType { Network, Service }

    /** The error screen's form: whether a call is still running. */
    data class ErrorFormViewState(val isLoading: Boolean)

    /**
     * phoneCode is filled from the state's phoneCountry, and the sign-in state's formatted number
     * is not part of this form.
     */
    data class SignInFormViewState(
        val method: AuthVerifyMethod,
        val email: String,
        val password: String,
        val countryCode: String,
        val phoneCode: String,
        val phoneNumber: String,
        val isLoading: Boolean,
    )

    data class RecoveryFormViewState(
        val method: AuthVerifyMethod,
        val email: String,
        val countryCode: String,
        val phoneCode: String,
        val phone: String,
        val isWaitingCode: Boolean,
        val codeSentTo: String?,
        val codeSentMessage: String?,
        val codeLength: Int,
        val code: String,
        /** When a new code may be asked for, in epoch millis; 0 at once. */
        val retryAt: Long,
        val isLoading: Boolean,
    )

    data class SignUpFormViewState(
        val step: Step,
        val firstName: String,
        val firstNameWarning: Boolean,
        val genderVariants: List<Pair<Gender, Gender>>,
        val gender: Pair<Gender, Gender>?,
        val genderWarning: Boolean,
        val isGenderSelectorShown: Boolean,
        val birthDate: Date?,
        val birthDateWarning: Boolean,
        val isBirthDateSelectorShown: Boolean,
        val password: String,
        val passwordWarning: Boolean,
        val verifyMethods: List<AuthVerifyMethod>,
        val verifyMethod: AuthVerifyMethod,
        val email: String,
        val countryCode: String,
        val phoneCode: String,
        val phoneNumber: String,
        val codeSentTo: String,
        val codeSentMessage: String?,
        val codeLength: Int,
        val code: String,
        /** When the code may be sent again, in epoch millis. */
        val retryAt: Long,
        val isNextAllowed: Boolean,
        val isLoading: Boolean,
    ) {
        // Must keep the same names as State.SignUpScreenData.Step. The transformer converts by
        // name with valueOf, which throws IllegalArgumentException for a name it cannot find.
        enum class Step { Main, ConfirmVariants, ConfirmEmail, ConfirmPhone }
    }
}
