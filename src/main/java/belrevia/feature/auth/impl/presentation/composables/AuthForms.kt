/*
 * The shared building blocks of the auth screens: a frame with toolbar, warning and scrolling
 * body, the e-mail and phone tabs, a text field, a phone field and a code field. The screens in
 * this package pass their form into AuthForm as its content and fill it with the other pieces.
 * Each piece only shows the values it gets and reports edits and clicks through callbacks, so the
 * caller's state decides what is drawn on the next composition. The one state written here is
 * warningMessage, which a tap on the warning sets to null.
 */
package belrevia.feature.auth.impl.presentation.composables

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Tab
import androidx.compose.material.TabRow
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.produceState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import belrevia.core.utils.domain.models.AuthVerifyMethod
import kotlinx.coroutines.delay

/**
 * The frame of the auth forms: a toolbar below the status bar (topInset, in pixels) with the
 * navigation icon and, while loading, a progress indicator; the latest warning under it (a tap
 * hides it); then the form.
 */
@Composable
internal fun AuthForm(
    topInset: Int,
    title: String,
    warningMessage: MutableState<String?>,
    isLoading: Boolean,
    navigationIcon: @Composable () -> Unit,
    progressIndicator: @Composable () -> Unit,
    clickBack: () -> Unit,
    content: @Composable ColumnScope.() -> Unit,
) {
    // topInset comes in pixels, and the current density turns it into dp for the top padding. With
    // a density of 2.75, for example, a 66 px status bar becomes 24 dp, so the toolbar starts just
    // below it.
    Column(Modifier.fillMaxSize().padding(top = with(LocalDensity.current) { topInset.toDp() })) {
        TopAppBar(
            title = { Text(title) },
            navigationIcon = { IconButton(onClick = clickBack) { navigationIcon() } },
            actions = { if (isLoading) progressIndicator() },
            backgroundColor = MaterialTheme.colors.surface,
        )
        // A warning shows only when it is neither null nor empty. Tapping it writes null into the
        // caller's MutableState, which hides it until the caller stores a new message.
        warningMessage.value?.takeIf { it.isNotEmpty() }?.let {
            Text(
                text = it,
                color = MaterialTheme.colors.error,
                modifier = Modifier.fillMaxWidth().clickable { warningMessage.value = null }.padding(16.dp),
            )
        }
        // verticalScroll comes before padding in the modifier chain, so the 16 dp inset scrolls
        // with the form rather than staying fixed around it. The form's children are spaced 12 dp
        // apart.
        Column(
            modifier = Modifier.fillMaxWidth().verticalScroll(rememberScrollState()).padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
            content = content,
        )
    }
}

/** E-mail and phone tabs. */
@Composable
internal fun MethodTabs(method: AuthVerifyMethod, selectTab: (AuthVerifyMethod) -> Unit) {
    val methods = listOf(AuthVerifyMethod.Email, AuthVerifyMethod.Sms)
    // indexOf gives -1 for a method that is not Email or Sms. coerceAtLeast(0) then puts the tab
    // indicator on the first tab, while no tab reports itself as selected.
    TabRow(selectedTabIndex = methods.indexOf(method).coerceAtLeast(0), backgroundColor = Color.Transparent) {
        methods.forEach {
            Tab(
                selected = it == method,
                onClick = { selectTab(it) },
                text = { Text(if (it == AuthVerifyMethod.Sms) "Phone" else "E-mail") },
            )
        }
    }
}

@Composable
internal fun AuthTextField(
    value: String,
    label: String,
    onChange: (String) -> Unit,
    modifier: Modifier = Modifier.fillMaxWidth(),
    isError: Boolean = false,
    keyboardType: KeyboardType = KeyboardType.Text,
) {
    // Only KeyboardType.Password masks the text. Every other type, NumberPassword included, shows
    // the text as typed and only changes the keyboard. The field always stays on one line.
    OutlinedTextField(
        value = value,
        onValueChange = onChange,
        label = { Text(label) },
        singleLine = true,
        isError = isError,
        visualTransformation = if (keyboardType == KeyboardType.Password) PasswordVisualTransformation() else VisualTransformation.None,
        keyboardOptions = KeyboardOptions(keyboardType = keyboardType),
        modifier = modifier,
    )
}

/** The phone code and the number; the country stays the one chosen before. */
@Composable
internal fun PhoneField(
    countryCode: String,
    phoneCode: String,
    number: String,
    changePhone: (countryCode: String, countryPhoneCode: String, phoneNumber: String) -> Unit,
) {
    Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        // Each field passes on the other current values with its own edit, so changePhone always
        // gets all three parts. countryCode is handed back unchanged. The code field is fixed at
        // 96 dp and the number takes the default full width.
        AuthTextField(phoneCode, "Code", { changePhone(countryCode, it, number) }, Modifier.width(96.dp), keyboardType = KeyboardType.Phone)
        AuthTextField(number, "Phone number", { changePhone(countryCode, phoneCode, it) }, keyboardType = KeyboardType.Phone)
    }
}

/**
 * The code sent to the member, and the button that sends another once retryAt has passed.
 */
@Composable
internal fun CodeField(
    sentTo: String?,
    sentMessage: String?,
    code: String,
    codeLength: Int,
    retryAt: Long,
    changeCode: (String) -> Unit,
    clickRetry: () -> Unit,
) {
    Text(sentMessage ?: "We sent a code to ${sentTo.orEmpty()}")
    // Every character that is not a digit is dropped before changeCode, so typing "12a3" reports
    // "123". The length is not capped here; codeLength only appears in the label.
    AuthTextField(code, "Code ($codeLength digits)", { changeCode(it.filter(Char::isDigit)) }, keyboardType = KeyboardType.NumberPassword)
    // enabled by itself once retryAt has passed
    val canRetry by produceState(false, retryAt) {
        // produceState restarts whenever retryAt changes. For example, with retryAt 30 000 ms
        // ahead, the button starts disabled, the coroutine waits 30 s, and then enables it. A
        // retryAt already in the past gives true at once, and the negative delay returns
        // immediately.
        value = retryAt <= System.currentTimeMillis()
        delay(retryAt - System.currentTimeMillis())
        value = true
    }
    Button(onClick = clickRetry, enabled = canRetry, modifier = Modifier.fillMaxWidth()) {
        Text("Send the code again")
    }
}
