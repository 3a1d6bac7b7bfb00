/*
 * The password recovery form, drawn inside AuthForm with a close icon. It has two states chosen by
 * isWaitingCode. Before the code is sent, it shows the e-mail and phone tabs, the matching field
 * and the send button. Once the code is sent, only CodeField is shown. The same toolbar and
 * warning stay above both states.
 */
package belrevia.feature.auth.impl.presentation.composables

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import belrevia.core.utils.domain.models.AuthVerifyMethod
import belrevia.feature.auth.impl.presentation.ViewModel

/**
 * Password recovery: the e-mail or phone to send the code to, then the code.
 */
@Composable
internal fun RecoveryPasswordScreen(
    topInset: Int,
    warningMessage: MutableState<String?>,
    formViewState: ViewModel.RecoveryFormViewState,
    clickBack: () -> Unit,
    selectTab: (AuthVerifyMethod) -> Unit,
    changePhone: (countryCode: String, countryPhoneCode: String, phoneNumber: String) -> Unit,
    changeLogin: (String) -> Unit,
    clickRecovery: () -> Unit,
    changeConfirmCode: (String) -> Unit,
    clickRetry: () -> Unit,
) = AuthForm(
    topInset, "Password recovery", warningMessage, formViewState.isLoading,
    RecoveryPasswordScreenComposables.closeIconLambda, SignInScreenComposables.progressIndicatorLambda, clickBack,
) {
    // While isWaitingCode is set, the tabs and the login fields are hidden, so the chosen address
    // cannot change until the flag is cleared.
    if (formViewState.isWaitingCode) {
        CodeField(
            formViewState.codeSentTo, formViewState.codeSentMessage, formViewState.code, formViewState.codeLength,
            formViewState.retryAt, changeConfirmCode, clickRetry,
        )
    } else {
        MethodTabs(formViewState.method, selectTab)
        if (formViewState.method == AuthVerifyMethod.Sms) {
            PhoneField(formViewState.countryCode, formViewState.phoneCode, formViewState.phone, changePhone)
        } else {
            AuthTextField(formViewState.email, "E-mail", changeLogin, keyboardType = KeyboardType.Email)
        }
        // The button is disabled while isLoading is set, so another tap cannot call clickRecovery
        // while a request is still under way.
        Button(onClick = clickRecovery, enabled = !formViewState.isLoading, modifier = Modifier.fillMaxWidth()) {
            Text("Send the code")
        }
    }
}
