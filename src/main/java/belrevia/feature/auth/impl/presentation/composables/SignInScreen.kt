/*
 * The sign-in form, drawn inside AuthForm with a back icon. The selected tab decides whether the
 * phone field or the e-mail field is shown. The password field, the "Forgot the password?" link
 * and the sign-in button are always there. Every edit and tap goes straight to the matching
 * callback.
 */
package belrevia.feature.auth.impl.presentation.composables

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Button
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import belrevia.core.utils.domain.models.AuthVerifyMethod
import belrevia.feature.auth.impl.presentation.ViewModel

/**
 * Sign in by e-mail or phone with the password.
 */
@Composable
internal fun SignInScreen(
    topInset: Int,
    warningMessage: MutableState<String?>,
    formViewState: ViewModel.SignInFormViewState,
    clickBack: () -> Unit,
    selectTab: (AuthVerifyMethod) -> Unit,
    changeEmail: (String) -> Unit,
    changePassword: (String) -> Unit,
    changePhone: (countryCode: String, countryPhoneCode: String, phoneNumber: String) -> Unit,
    clickRecoveryPasswordText: () -> Unit,
    clickSignInButton: () -> Unit,
) = AuthForm(
    topInset, "Sign in", warningMessage, formViewState.isLoading,
    SignInScreenComposables.backIconLambda, SignInScreenComposables.progressIndicatorLambda, clickBack,
) {
    MethodTabs(formViewState.method, selectTab)
    // Only Sms switches to the phone field; every other method shows the e-mail field.
    if (formViewState.method == AuthVerifyMethod.Sms) {
        PhoneField(formViewState.countryCode, formViewState.phoneCode, formViewState.phoneNumber, changePhone)
    } else {
        AuthTextField(formViewState.email, "E-mail", changeEmail, keyboardType = KeyboardType.Email)
    }
    AuthTextField(formViewState.password, "Password", changePassword, keyboardType = KeyboardType.Password)
    Text(
        "Forgot the password?",
        color = MaterialTheme.colors.primary,
        modifier = Modifier.clickable(onClick = clickRecoveryPasswordText),
    )
    // The button is disabled while isLoading is set, so clickSignInButton cannot fire again while
    // the toolbar shows progress.
    Button(onClick = clickSignInButton, enabled = !formViewState.isLoading, modifier = Modifier.fillMaxWidth()) {
        Text("Sign in")
    }
}
