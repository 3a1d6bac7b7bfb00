/*
 * Builds rounded text fields for authentication forms: a row with a leading icon slot, a
 * single-line Material TextField, and either a trailing icon or a fixed spacer. The two public
 * entry points both hand their parameters to the private core, which owns focus state and a local
 * TextFieldValue mirroring the caller's string. Edits flow out through onValueChange and return as
 * the text parameter, where an effect syncs them back only when they differ. Focus and error flags
 * choose the background, border and label colors, and the password variant adds a hidden/shown
 * flag that swaps the visual transformation and icon.
 */
package belrevia.core.utils.presentation.common.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Icon
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Visibility
import androidx.compose.material.icons.filled.VisibilityOff
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import belrevia.core.utils.R
import belrevia.core.utils.presentation.common.customClickable
import belrevia.core.utils.presentation.common.rtlMirror

/**
 * Maps optional images to icon slots for the core; the leading icon is always tinted with
 * R.color.g, while tintIcons only affects the trailing icon.
 */
@Composable
fun AuthTextField(
    modifier: Modifier = Modifier,
    leadingIconImage: ImageVector? = null,
    trailingIconImage: ImageVector? = null,
    tintIcons: Color = colorResource(R.color.g),
    enableTrailingIconMirror: Boolean = false,
    enableTextField: Boolean = true,
    isError: Boolean = false,
    focusManager: FocusRequester? = null,
    label: String,
    value: String,
    keyboardOption: KeyboardOptions = KeyboardOptions.Default,
    textStyle: TextStyle = LocalTextStyle.current,
    onValueChange: ((String) -> Unit)? = null
) {
    // Read here in composable scope so the trailing lambda can pass it to rtlMirror when mirroring
    // is enabled.
    val layoutDirection = LocalLayoutDirection.current
    // A null onValueChange becomes a no-op; typed text still appears because the core keeps its
    // own TextFieldValue, but the caller never sees the edits.
    AuthTextFieldCore(
        modifier = modifier,
        labelTextField = label,
        enableTextField = enableTextField,
        text = value,
        isError = isError,
        keyboardOption = keyboardOption,
        onValueChange = onValueChange ?: {},
        focusManager = focusManager,
        leadingIcon = {
            leadingIconImage?.let {
                // The leading lambda is never null, so the core always reserves its 22dp icon box
                // even when no image is given.
                Icon(
                    imageVector = it,
                    contentDescription = null,
                    modifier = Modifier,
                    tint = colorResource(R.color.g)
                )
            }
        },
        trailingIcon = trailingIconImage?.let { image ->
            {
                // Built only when trailingIconImage is non-null; otherwise trailingIcon stays null
                // and the core draws a 24dp Spacer instead.
                Icon(
                    imageVector = image,
                    contentDescription = null,
                    modifier = Modifier.then(
                        if (enableTrailingIconMirror) Modifier.rtlMirror(layoutDirection) else Modifier
                    ),
                    tint = tintIcons
                )
            }
        },
        textStyleCore = textStyle
    )
}

/**
 * Shared layout and state for both public fields; visualTransformation is only set by the password
 * variant.
 */
@Composable
private fun AuthTextFieldCore(
    modifier: Modifier = Modifier,
    leadingIcon: @Composable (BoxScope.() -> Unit),
    trailingIcon: (@Composable (BoxScope.() -> Unit))? = null,
    enableTextField: Boolean = true,
    labelTextField: String,
    text: String,
    isError: Boolean = false,
    focusManager: FocusRequester? = null,
    onValueChange: (String) -> Unit,
    keyboardOption: KeyboardOptions = KeyboardOptions.Default,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    textStyleCore: TextStyle = LocalTextStyle.current
) {
    // Set by onFocusChanged on the TextField and read by the background, border and label colors.
    var isFocused by remember { mutableStateOf(false) }

    val backColorDefault = colorResource(R.color.e)
    val backColorFocused = colorResource(R.color.f)

    // Recomputed only when isFocused changes, switching between the two background colors read
    // above.
    val backColor by remember {
        derivedStateOf {
            if (isFocused) backColorFocused else backColorDefault
        }
    }

    // Holds selection and cursor, which the plain String parameter cannot; it starts empty and is
    // filled by the effect below.
    var textFieldValue by remember { mutableStateOf(TextFieldValue()) }

    // Sync the external text into the field, moving the cursor to the end
    LaunchedEffect(text) {
        // Skips the reset when text is just the echo of the user's own edit, so the cursor stays
        // where it was; e.g. typing in the middle of "abc" leaves the cursor there, but an
        // external change to "abcd" moves it to 4.
        if (text != textFieldValue.text) {
            textFieldValue = TextFieldValue(text = text, selection = TextRange(text.length))
        }
    }

    // Error wins over focus; when neither applies the border matches the default background, so it
    // is effectively invisible.
    val borderColor = when {
        isError -> colorResource(R.color.a)
        isFocused -> colorResource(R.color.n)
        else -> backColorDefault
    }
    // Background and border share the 10dp shape, and the 2dp padding keeps the content inside the
    // 2dp border.
    Row(
        modifier = modifier
            .wrapContentHeight()
            .background(backColor, RoundedCornerShape(10.dp))
            .border(2.dp, borderColor, RoundedCornerShape(10.dp))
            .padding(2.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Fixed 22dp width keeps the text start aligned whether or not the slot draws anything.
        Box(
            modifier = Modifier
                .padding(start = 16.dp, top = 16.dp, bottom = 16.dp)
                .width(22.dp)
                .wrapContentHeight()
                .heightIn(min = 22.dp),
            contentAlignment = Alignment.CenterStart
        ) {
            leadingIcon()
        }

        // Indicator colors are transparent so the Row border replaces the Material underline; each
        // edit updates the local value first and then reports the plain text.
        TextField(
            enabled = enableTextField,
            singleLine = true,
            label = { Text(labelTextField) },
            value = textFieldValue,
            onValueChange = {
                textFieldValue = it
                onValueChange(it.text)
            },
            modifier = Modifier
                .wrapContentHeight()
                .weight(1f)
                .onFocusChanged { isFocused = it.isFocused }
                .run {
                    // A focus requester is attached only when one is passed, letting callers move
                    // focus into this field.
                    if (focusManager == null) this
                    else focusRequester(focusManager)
                },
            textStyle = textStyleCore.copy(
                color = colorResource(R.color.I),
                fontSize = 17.sp
            ),
            colors = TextFieldDefaults.textFieldColors(
                backgroundColor = Color.Transparent,
                cursorColor = colorResource(R.color.n),
                focusedIndicatorColor = Color.Transparent,
                unfocusedIndicatorColor = Color.Transparent,
                disabledIndicatorColor = Color.Transparent,
                errorIndicatorColor = Color.Transparent,
                focusedLabelColor = colorResource(R.color.n),
                unfocusedLabelColor = colorResource(if (text.isEmpty()) R.color.L else R.color.J),
                disabledLabelColor = colorResource(if (text.isEmpty()) R.color.L else R.color.J)
            ),
            visualTransformation = visualTransformation,
            keyboardOptions = keyboardOption
        )

        // The icon box has 22dp width plus 16dp end padding, while the fallback Spacer is 24dp.
        if (trailingIcon != null) {
            Box(
                modifier = Modifier
                    .padding(top = 16.dp, end = 16.dp, bottom = 16.dp)
                    .width(22.dp)
                    .heightIn(min = 22.dp),
                contentAlignment = Alignment.CenterEnd
            ) {
                trailingIcon()
            }
        } else {
            Spacer(Modifier.width(24.dp))
        }
    }
}

/**
 * Password field built on the core with a password keyboard type, an empty leading slot and a
 * visibility toggle as the trailing icon.
 */
@Composable
fun AuthTextFieldPassword(
    enableTextField: Boolean = true,
    labelTextField: String = "",
    value: String,
    isError: Boolean = false,
    onValueChange: (String) -> Unit
) {
    // Starts hidden; toggled by tapping the trailing icon and kept only while this composable
    // stays in composition.
    var passwordHidden by remember { mutableStateOf(true) }

    AuthTextFieldCore(
        enableTextField = enableTextField,
        labelTextField = labelTextField,
        text = value,
        isError = isError,
        onValueChange = onValueChange,
        keyboardOption = KeyboardOptions.Default.copy(keyboardType = KeyboardType.Password),
        trailingIcon = {
            val visibilityIcon =
                if (passwordHidden) Icons.Filled.Visibility
                else Icons.Filled.VisibilityOff

            Icon(
                imageVector = visibilityIcon,
                contentDescription = null,
                modifier = Modifier
                    .fillMaxSize()
                    .then(
                        if (enableTextField) {
                            // The toggle is wired only when the field is enabled, so a disabled
                            // field cannot reveal its text.
                            Modifier.customClickable { passwordHidden = !passwordHidden }
                        } else Modifier
                    ),
                tint = if (passwordHidden) colorResource(R.color.g)
                else colorResource(R.color.n)
            )
        },
        leadingIcon = {
        },
        visualTransformation = if (passwordHidden) PasswordVisualTransformation()
        else VisualTransformation.None,
    )
}
