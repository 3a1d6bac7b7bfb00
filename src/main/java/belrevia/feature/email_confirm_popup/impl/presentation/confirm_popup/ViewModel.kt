package belrevia.feature.email_confirm_popup.impl.presentation.confirm_popup

/** What the confirm-e-mail popup shows: its page, the e-mail or the code, progress and errors. */
data class ViewModel(
    val screen: Screen = Screen.EnterEmail,
    val email: String = "",
    val emailError: String? = null,
    val isConfirmEnabled: Boolean = false,
    val isLoading: Boolean = false,
    val emailSuggestions: List<String> = emptyList(),
    val code: String = "",
    val errorMessage: String? = null,
) {
    sealed class Screen {
        data object EnterEmail : Screen()
        data object EnterVerifyCode : Screen()
    }
}
