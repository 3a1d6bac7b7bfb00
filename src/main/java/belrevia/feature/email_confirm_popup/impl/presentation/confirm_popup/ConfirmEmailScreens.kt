/*
 * Two stateless composables that draw what the caller passes in and report each edit or click
 * through callbacks; the caller holds the text and feeds it back on the next composition. Both
 * pages add 16 dp of horizontal padding to the caller's modifier and disable their field while
 * loading.
 */
package belrevia.feature.email_confirm_popup.impl.presentation.confirm_popup

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Button
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import belrevia.core.utils.R

/** The popup's first page: the e-mail (with its error and suggestions) and the button that sends it a code. */
@Composable
fun EnterEmailScreen(
    modifier: Modifier,
    email: String,
    emailError: String?,
    isEnabled: Boolean,
    isLoading: Boolean,
    onEmailChanged: (String) -> Unit,
    onConfirm: () -> Unit,
    emailSuggestions: List<String>,
) {
    Column(modifier.padding(horizontal = 16.dp)) {
        // The field shows the error outline whenever emailError is non-null, and it cannot be
        // edited while isLoading is true.
        OutlinedTextField(
            value = email,
            onValueChange = onEmailChanged,
            modifier = Modifier.fillMaxWidth(),
            enabled = !isLoading,
            label = { Text(stringResource(R.string.confirm_email_email_label)) },
            isError = emailError != null,
            singleLine = true,
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email),
        )
        emailError?.let { Text(it, color = MaterialTheme.colors.error) }
        // A tapped suggestion goes to onEmailChanged as if it were typed, replacing the whole text
        // of the field.
        emailSuggestions.forEach { suggestion ->
            Text(suggestion, Modifier.fillMaxWidth().clickable { onEmailChanged(suggestion) }.padding(8.dp))
        }
        // Only isEnabled decides whether the button can be pressed; isLoading is not checked here.
        Button(onClick = onConfirm, enabled = isEnabled, modifier = Modifier.fillMaxWidth().padding(top = 16.dp)) {
            Text(stringResource(R.string.confirm_email_send_code))
        }
    }
}

/** The popup's second page: the code sent to the e-mail, checked once all its digits are in. */
@Composable
fun EnterCodeScreen(
    modifier: Modifier,
    emailErrorText: String?,
    confirmCode: String,
    onCodeChanged: (String) -> Unit,
    isLoading: Boolean,
) {
    Column(modifier.padding(horizontal = 16.dp)) {
        // A numeric keyboard is requested and each change goes straight to onCodeChanged. This
        // page has no button, so the typed code is the only input it sends.
        OutlinedTextField(
            value = confirmCode,
            onValueChange = onCodeChanged,
            modifier = Modifier.fillMaxWidth(),
            enabled = !isLoading,
            label = { Text(stringResource(R.string.confirm_email_code_label)) },
            isError = emailErrorText != null,
            singleLine = true,
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.NumberPassword),
        )
        // Shown under the field only when emailErrorText is non-null; the same value turns the
        // field's outline to the error colour.
        emailErrorText?.let { Text(it, color = MaterialTheme.colors.error) }
    }
}
