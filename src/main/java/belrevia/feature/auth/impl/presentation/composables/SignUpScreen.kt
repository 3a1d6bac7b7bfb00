/*
 * The sign-up form, drawn inside AuthForm. state.step picks one of four bodies: the main details,
 * the choice of confirmation method with its address, or the code field for e-mail or for phone.
 * Both the Main and ConfirmVariants steps call clickCreateAccountButton, so the caller decides
 * what that tap means at each step. Choice rows turn red when their warning flag is set. The
 * birth-date picker is a system dialog kept open only while isBirthDateSelectorShown is true.
 */
package belrevia.feature.auth.impl.presentation.composables

import android.app.DatePickerDialog
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.MaterialTheme
import androidx.compose.material.RadioButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import belrevia.core.utils.domain.models.AuthVerifyMethod
import belrevia.core.utils.domain.models.Gender
import belrevia.feature.auth.impl.presentation.ViewModel
import belrevia.feature.auth.impl.presentation.ViewModel.SignUpFormViewState.Step
import java.text.DateFormat
import java.util.Calendar
import java.util.Date

/**
 * The sign-up: name, genders, birth date and password; then how to confirm (e-mail or phone);
 * then the code.
 */
@Composable
internal fun SignUpScreen(
    topInset: Int,
    warningMessage: MutableState<String?>,
    formViewState: ViewModel.SignUpFormViewState,
    clickBack: () -> Unit,
    changeFirstName: (String) -> Unit,
    clickGenderTitle: () -> Unit,
    changeGender: (Int) -> Unit,
    clickDateOfBirthdayTitle: () -> Unit,
    changePassword: (String) -> Unit,
    selectBirthDate: (Date) -> Unit,
    changeConfirmVariant: (AuthVerifyMethod) -> Unit,
    changePhone: (countryCode: String, countryPhoneCode: String, phoneNumber: String) -> Unit,
    changePhoneConfirmCode: (String) -> Unit,
    clickRetrySendCode: () -> Unit,
    emailFocusChanged: () -> Unit,
    changeEmail: (String) -> Unit,
    changeConfirmEmailCode: (String) -> Unit,
    clickCreateAccountButton: () -> Unit,
) = AuthForm(
    topInset, "Sign up", warningMessage, formViewState.isLoading,
    SignUpScreenComposables.backIconLambda, SignUpScreenComposables.progressIndicatorLambda, clickBack,
) {
    val state = formViewState
    when (state.step) {
        Step.Main -> {
            AuthTextField(state.firstName, "Name", changeFirstName, isError = state.firstNameWarning)
            // The row shows the chosen pair of genders as a sentence, or a prompt while none is
            // chosen. A tap calls clickGenderTitle, which is expected to toggle the list below.
            Choice(state.gender?.let { genderTitle(it) } ?: "Who are you, whom do you look for?", state.genderWarning, clickGenderTitle)
            if (state.isGenderSelectorShown) {
                // changeGender gets the variant's position in genderVariants. Tapping the first
                // row, for example, reports 0.
                state.genderVariants.forEachIndexed { index, variant ->
                    Text(genderTitle(variant), Modifier.fillMaxWidth().clickable { changeGender(index) }.padding(12.dp))
                }
            }
            Choice(state.birthDate?.let { DateFormat.getDateInstance().format(it) } ?: "Birth date", state.birthDateWarning, clickDateOfBirthdayTitle)
            // clickDateOfBirthdayTitle is also the picker's close callback, so cancelling the
            // dialog goes through the same action as tapping the title.
            if (state.isBirthDateSelectorShown) BirthDatePicker(state.birthDate, selectBirthDate, clickDateOfBirthdayTitle)
            AuthTextField(state.password, "Password", changePassword, isError = state.passwordWarning, keyboardType = KeyboardType.Password)
            NextButton("Next", state, clickCreateAccountButton)
        }
        Step.ConfirmVariants -> {
            // With an empty verifyMethods list, the current verifyMethod is offered as the only
            // option. The radio button and its whole row both call changeConfirmVariant with that
            // method.
            state.verifyMethods.ifEmpty { listOf(state.verifyMethod) }.forEach { method ->
                Row(Modifier.fillMaxWidth().clickable { changeConfirmVariant(method) }, verticalAlignment = Alignment.CenterVertically) {
                    RadioButton(selected = method == state.verifyMethod, onClick = { changeConfirmVariant(method) })
                    Text(if (method == AuthVerifyMethod.Sms) "Confirm by SMS" else "Confirm by e-mail")
                }
            }
            if (state.verifyMethod == AuthVerifyMethod.Sms) {
                PhoneField(state.countryCode, state.phoneCode, state.phoneNumber, changePhone)
            } else {
                // emailFocusChanged runs each time the e-mail field gains focus, not when it loses
                // it.
                AuthTextField(
                    state.email, "E-mail", changeEmail,
                    Modifier.fillMaxWidth().onFocusChanged { if (it.isFocused) emailFocusChanged() },
                    keyboardType = KeyboardType.Email,
                )
            }
            NextButton("Create the account", state, clickCreateAccountButton)
        }
        // The e-mail and phone code steps share the same retry callback; only the callback that
        // receives the typed code differs.
        Step.ConfirmEmail -> CodeField(
            state.codeSentTo, state.codeSentMessage, state.code, state.codeLength, state.retryAt, changeConfirmEmailCode, clickRetrySendCode,
        )
        Step.ConfirmPhone -> CodeField(
            state.codeSentTo, state.codeSentMessage, state.code, state.codeLength, state.retryAt, changePhoneConfirmCode, clickRetrySendCode,
        )
    }
}

@Composable
private fun Choice(text: String, isError: Boolean, onClick: () -> Unit) {
    Text(
        text,
        color = if (isError) MaterialTheme.colors.error else MaterialTheme.colors.onSurface,
        modifier = Modifier.fillMaxWidth().clickable(onClick = onClick).padding(vertical = 12.dp),
    )
}

@Composable
private fun NextButton(text: String, state: ViewModel.SignUpFormViewState, onClick: () -> Unit) {
    Button(onClick = onClick, enabled = !state.isLoading, modifier = Modifier.fillMaxWidth()) { Text(text) }
}

private fun genderTitle(genders: Pair<Gender, Gender>): String {
    fun Gender.word() = if (this == Gender.Male) "a man" else "a woman"
    return "I am ${genders.first.word()}, looking for ${genders.second.word()}"
}

/**
 * The system date picker, from 18 years ago (or the date chosen before); closing it without a
 * date closes the selector.
 */
@Composable
private fun BirthDatePicker(date: Date?, selectBirthDate: (Date) -> Unit, close: () -> Unit) {
    val context = LocalContext.current
    // The Unit key runs this effect once for as long as the picker stays in composition, so date
    // is read only when the picker first appears. Removing the picker, when the selector flag
    // turns false, disposes the effect and dismisses the dialog.
    DisposableEffect(Unit) {
        // The dialog opens on the date chosen before. Without one, it opens on today minus 18
        // years. Calendar and DatePickerDialog both count months from 0, so the value passes
        // through without an offset.
        val start = Calendar.getInstance().apply { if (date != null) time = date else add(Calendar.YEAR, -18) }
        val dialog = DatePickerDialog(
            context,
            { _, year, month, day -> selectBirthDate(Calendar.getInstance().apply { set(year, month, day) }.time) },
            start.get(Calendar.YEAR), start.get(Calendar.MONTH), start.get(Calendar.DAY_OF_MONTH),
        )
        // Only a cancel, such as the back key or a tap outside the dialog, calls close. Picking a
        // date calls only selectBirthDate, and the dismiss in onDispose does not count as a
        // cancel.
        dialog.setOnCancelListener { close() }
        dialog.show()
        onDispose { dialog.dismiss() }
    }
}
