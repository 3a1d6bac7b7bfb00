package belrevia.feature.auth.impl.domain.business

import belrevia.core.utils.domain.models.AuthVerifyMethod
import belrevia.core.utils.domain.models.Gender
import belrevia.feature.social_networks.api.domain.SocialNetworksAuthDataSource
import java.util.Date

/**
 * LoginFeature's state: the active screen and the data of each auth screen, kept while the member
 * moves between them.
 */
data class State(
    val activeScreen: Screen = Screen.Empty,
    val isLoading: Boolean = false,
    val hostName: String = "",
    val hosts: List<String> = emptyList(),
    val isHostsManagerShown: Boolean = false,
    val socialNetworks: List<SocialNetworksAuthDataSource.SocialNetwork> = emptyList(),
    val isSocialNetworksSliderShown: Boolean = false,
    val signInData: SignInScreenData = SignInScreenData(),
    val signUpData: SignUpScreenData = SignUpScreenData(),
    val recoveryPasswordScreenData: RecoveryPasswordScreenData = RecoveryPasswordScreenData(),
    val socialNetworkState: SocialNetworkState = SocialNetworkState(),
    val dialog: Dialog? = null,
    /** A network or service failure, shown on the error screen over the active one. */
    val error: Error? = null,
    val isViewComplete: Boolean = false,
) {
    sealed class Screen {
        data object Empty : Screen()
        data object Main : Screen()
        data object SignIn : Screen()
        data object SignUp : Screen()
        data object RecoveryPassword : Screen()
        data object QuickLogin : Screen()
        data object TelegramLogin : Screen()
    }

    sealed class Dialog {
        data class MemberIsOff(val memberSupportLink: String) : Dialog()
        data class AlreadyExists(val verifyMethod: AuthVerifyMethod) : Dialog()
    }

    enum class Error { Network, Service }

    /** A text field and whether its warning icon shows. */
    data class TextField(val text: String = "", val showIcon: Boolean = false)

    /** A picked value and whether its warning icon shows. */
    data class SelectField<T>(val value: T? = null, val showIcon: Boolean = false)

    data class SignInScreenData(
        val method: AuthVerifyMethod = AuthVerifyMethod.Email,
        val email: String = "",
        val password: String = "",
        val countryCode: String = "",
        /** The phone code of the country, for example "+7". */
        val phoneCountry: String = "",
        val phoneNumber: String = "",
        val formattedPhoneNumber: String = "",
    )

    data class SignUpScreenData(
        val step: Step = Step.Main,
        val firstName: TextField = TextField(),
        /** The member's gender and the gender looked for. */
        val gender: SelectField<Pair<Gender, Gender>> = SelectField(),
        val genderVariants: List<Pair<Gender, Gender>> = listOf(
            Gender.Male to Gender.Male,
            Gender.Male to Gender.Female,
            Gender.Female to Gender.Male,
            Gender.Female to Gender.Female,
        ),
        val isGenderSelectorShown: Boolean = false,
        val birthDate: SelectField<Date> = SelectField(),
        val isBirthDateSelectorShown: Boolean = false,
        val password: TextField = TextField(),
        val availableVerifyMethods: List<AuthVerifyMethod> = emptyList(),
        val verifyMethod: AuthVerifyMethod = AuthVerifyMethod.Email,
        val email: TextField = TextField(),
        /** Whether the device's accounts are still to be offered when the e-mail gets focus. */
        val isEmailPrefillRequired: Boolean = true,
        val countryCode: String = "",
        val phoneCountry: String = "",
        val phoneNumber: TextField = TextField(),
        val preRegisterData: PreRegisterData = PreRegisterData(),
        val isNextStepAllowed: Boolean = false,
    ) {
        val birthDateMillis: Long
            get() = birthDate.value?.time ?: 0L

        val formattedPhoneNumber: String
            get() = "$phoneCountry ${phoneNumber.text}".trim()

        enum class Step { Main, ConfirmVariants, ConfirmEmail, ConfirmPhone }

        data class PreRegisterData(
            val registerHash: String = "",
            val email: String = "",
            val phoneCountry: String = "",
            val phoneNumber: String = "",
            val verifyCodeLength: Int = 0,
            val verifyCode: List<Char?> = emptyList(),
            /** When the code may be sent again, in epoch millis. */
            val unlockedTimeMills: Long = 0L,
            val codeSentMessage: String? = null,
        )
    }

    data class RecoveryPasswordScreenData(
        val method: AuthVerifyMethod = AuthVerifyMethod.Email,
        val email: String = "",
        val countryCode: String = "",
        val phoneCode: String = "",
        val phone: String = "",
        /** Set once a code went out: the code is then awaited. */
        val isWaitingCode: Boolean = false,
        val sentEmail: String? = null,
        val sentSmsData: SentSmsData? = null,
        val verifyingLength: Int = 0,
        val confirmCode: List<Char?> = emptyList(),
        val errorLabels: List<String?> = emptyList(),
    ) {
        data class SentSmsData(
            val countryCode: String,
            val phoneCode: String,
            val phone: String,
            /** When a new SMS may be asked for, in epoch millis. */
            val expiresAt: Long,
            val codeSentMessage: String?,
        )
    }

    data class SocialNetworkState(
        val socialNetworkData: SocialNetworksAuthDataSource.SocialNetworkData? = null,
    )
}
