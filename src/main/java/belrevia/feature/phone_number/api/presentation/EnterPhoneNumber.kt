/*
 * Renders a card where the user picks a country and types a phone number, and when it first
 * appears it may ask Google Play services' phone number hint for the device's number. The caller
 * owns the country, code and number and gets every edit back through callbacks. Locally, a
 * remembered TextFieldValue keeps only the cursor and selection, while its text is always replaced
 * by the caller's phoneNumber. The hint effect keyed on countryCode finishes by writing a
 * timestamp to lastHintRequestTime. That new key restarts the focus effect, so the number field
 * takes focus only once the hint flow has settled or been skipped.
 */
package belrevia.feature.phone_number.api.presentation

import android.app.PendingIntent
import androidx.activity.result.IntentSenderRequest
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Cancel
import androidx.compose.material.icons.filled.ExpandMore
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import coil.transform.RoundedCornersTransformation
import com.google.android.gms.auth.api.identity.GetPhoneNumberHintIntentRequest
import com.google.android.gms.auth.api.identity.Identity
import belrevia.core.utils.R
import belrevia.core.utils.presentation.common.BelreviaActivityBase
import belrevia.core.utils.presentation.common.customClickable

/**
 * The caller's countryCode, phoneNumber and loading flags decide everything shown. The lambdas
 * report clicks, edits and a detected code, and the caller is expected to feed the new values back
 * in. isCountryChangeEnabled locks both the country row and the number field.
 */
@Composable
fun EnterPhoneNumber(
    countryFlagUrl: String,
    country: String,
    countryCodeList: List<String>,
    countryCode: String,
    phoneNumber: String,
    isLoading: Boolean = false,
    showRefresh: Boolean = false,
    isCountryChangeEnabled: Boolean = true,
    refreshButtonAction: () -> Unit,
    changeCountryButtonAction: () -> Unit,
    onDetectSuitableCountryCode: (String, String) -> Unit,
    changePhoneNumberAction: (String) -> Unit,
    clearPhoneNumberAction: () -> Unit,
) {
    val context = LocalContext.current

    // Zero means no hint flow has finished yet. Each positive value is a fresh key for the focus
    // effect below, so stamping the current time again restarts it.
    var lastHintRequestTime by remember { mutableLongStateOf(0L) }

    val focusRequester = remember { FocusRequester() }


    val density = LocalDensity.current
    // Converts raw pixels to dp with the current density, so the flag border is always 0.8 px
    // thick; at density 2 that is 0.4 dp.
    fun pxToDp(px: Float) = with(density) { px.toDp() }
    val borderWidth = pxToDp(0.8f)

    // Coil's corner transformation takes pixels, so the 2 dp radius becomes 6 px at density 3,
    // matching the 2 dp border shape.
    fun dpToPx(dp: Int) = with(density) { dp.dp.toPx() }

    // Remembered without a key, so only the first phoneNumber seeds it. Afterwards it matters only
    // for its selection, because the text shown is always overridden by the caller's phoneNumber.
    val phoneNumberField = remember { mutableStateOf(TextFieldValue(phoneNumber, TextRange(phoneNumber.length))) }

    // Rebuilt whenever phoneNumber changes. It is true only for a collapsed caret at the end of
    // the stored text, e.g. text "123" with selection 3..3.
    val cursorPositionIsAtTheEnd by remember(phoneNumber) {
        derivedStateOf {
            phoneNumberField.value.selection.start == phoneNumberField.value.text.length &&
                    phoneNumberField.value.selection.end == phoneNumberField.value.text.length
        }
    }

    // If the caret sat at the end, it moves to the end of the caller's new number, so an
    // externally filled "5551234" puts the caret at 7. Otherwise the user's own selection is kept.
    val currentSelection = if (cursorPositionIsAtTheEnd) {
        TextRange(phoneNumber.length)
    } else phoneNumberField.value.selection

    // Text comes from the caller, while selection and composition state come from the local field.
    val textFieldValue = phoneNumberField.value.copy(
        text = phoneNumber,
        selection = currentSelection,
    )

    // Skips the initial 0, so the field is not focused on first composition or while the hint
    // picker is showing.
    LaunchedEffect(lastHintRequestTime) {
        if (lastHintRequestTime > 0L) {
            focusRequester.requestFocus()
        }
    }

    // The overlays below use zIndex so they draw above the Column that follows them in this Box.
    Box(
        modifier = Modifier
            .background(colorResource(R.color.card_background), RoundedCornerShape(16.dp)),
        contentAlignment = Alignment.Center
    ) {
        // Uses the same background as the card and matchParentSize, so the spinner fully hides the
        // form while loading.
        if (isLoading) {
            Box(
                modifier = Modifier
                    .zIndex(0.1f)
                    .matchParentSize()
                    .background(
                        colorResource(R.color.card_background),
                        RoundedCornerShape(16.dp)
                    ),
                contentAlignment = Alignment.Center
            ) {
                CircularProgressIndicator(
                    modifier = Modifier.size(24.dp),
                    color = colorResource(R.color.secondary_content),
                    strokeWidth = 3.dp
                )
            }
        } else {
            // Only shown when not loading. The whole card becomes one click target for
            // refreshButtonAction.
            if (showRefresh) {
                Box(
                    modifier = Modifier
                        .zIndex(0.1f)
                        .matchParentSize()
                        .background(
                            colorResource(R.color.card_background), RoundedCornerShape(16.dp)
                        )
                        .customClickable(onClick = refreshButtonAction),
                    contentAlignment = Alignment.Center
                ) {

                    Text(
                        text = stringResource(R.string.refresh),
                        color = colorResource(R.color.primary_text),
                        fontSize = 14.sp,
                        textAlign = TextAlign.Center
                    )
                }
            }
        }

        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            // The row is clickable only when country change is enabled; otherwise the plain
            // Modifier leaves it inert.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(56.dp)
                    .then(
                        if (isCountryChangeEnabled) {
                            Modifier.customClickable(onClick = changeCountryButtonAction)
                        } else Modifier
                    ),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                Spacer(modifier = Modifier.width(16.dp))
                // The flag image loads asynchronously by URL with a crossfade.
                Image(
                    painter = rememberAsyncImagePainter(
                        model = ImageRequest.Builder(context).data(countryFlagUrl)
                            .crossfade(true)
                            .transformations(RoundedCornersTransformation(dpToPx(2)))
                            .build()
                    ),
                    contentDescription = null, // decorative element
                    modifier = Modifier
                        .width(32.dp)
                        .height(23.dp)
                        .align(Alignment.CenterVertically)
                        .border(
                            borderWidth,
                            SolidColor(colorResource(R.color.flag_border)),
                            RoundedCornerShape(2.dp)
                        ),
                    contentScale = ContentScale.FillWidth
                )
                Spacer(modifier = Modifier.width(16.dp))
                // Weight 1 lets the country name take all the width left between the flag and the
                // arrow icon.
                Text(
                    text = country,
                    modifier = Modifier
                        .weight(1f)
                        .align(Alignment.CenterVertically),
                    color = colorResource(R.color.primary_text),
                    fontSize = 20.sp,
                    textAlign = TextAlign.Start,
                    style = LocalTextStyle.current.copy(letterSpacing = (-0.01).em)
                )
                Spacer(modifier = Modifier.width(16.dp))
                Icon(
                    imageVector = Icons.Filled.ExpandMore,
                    contentDescription = null, // decorative element
                    modifier = Modifier
                        .width(24.dp)
                        .align(Alignment.CenterVertically),
                    tint = colorResource(R.color.secondary_content)
                )
                Spacer(modifier = Modifier.width(10.dp))
            }

            // pxToDp(1f) makes the divider exactly one physical pixel tall on any density.
            Spacer(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(pxToDp(1f))
                    .background(colorResource(R.color.divider))
            )

            // for code and phone the direction is always LTR
            CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Ltr) {
                // The country code and the number entry share this row, under forced LTR.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(56.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    // A fixed 84 dp width keeps the vertical divider in the same place for codes
                    // of any length.
                    Text(
                        text = countryCode,
                        modifier = Modifier
                            .width(84.dp)
                            .align(Alignment.CenterVertically),
                        color = colorResource(R.color.primary_text),
                        fontSize = 20.sp,
                        fontWeight = FontWeight.Medium,
                        textAlign = TextAlign.Center,
                    )

                    Spacer(
                        modifier = Modifier
                            .fillMaxHeight()
                            .width(pxToDp(1f))
                            .background(colorResource(R.color.divider))
                    )

                    Spacer(modifier = Modifier.width(16.dp))

                    // onValueChange stores the full value so cursor moves persist, but sends only
                    // the text to the caller. The visible text changes only when the caller passes
                    // a new phoneNumber back.
                    BasicTextField(
                        value = textFieldValue,
                        modifier = Modifier.focusRequester(focusRequester),
                        enabled = isCountryChangeEnabled,
                        onValueChange = {
                            phoneNumberField.value = it
                            changePhoneNumberAction(it.text)
                        },
                        textStyle = TextStyle(
                            color = colorResource(R.color.primary_text),
                            fontSize = 20.sp,
                            textAlign = TextAlign.Start,

                        ),
                        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                        cursorBrush = SolidColor(colorResource(R.color.cursor)),
                        decorationBox = { innerTextField ->
                            Row(
                                modifier = Modifier.fillMaxSize(),
                                horizontalArrangement = Arrangement.Start,
                                verticalAlignment = Alignment.Top
                            ) {
                                Box(
                                    modifier = Modifier
                                        .weight(1f)
                                        .align(Alignment.CenterVertically),
                                    contentAlignment = Alignment.TopStart
                                ) {
                                    // The placeholder is drawn under the inner text field in the
                                    // same Box and shows only while the caller's number is empty.
                                    if (phoneNumber.isEmpty()) {
                                        Text(
                                            text = "00-000-0000",
                                            color = colorResource(R.color.secondary_content),
                                            fontSize = 20.sp
                                        )
                                    }
                                    innerTextField()
                                }
                                // The clear icon appears only for a non-empty number and responds
                                // to taps only when editing is enabled.
                                if (phoneNumber.isNotEmpty()) {
                                    Icon(
                                        imageVector = Icons.Filled.Cancel,
                                        contentDescription = null, // decorative element
                                        modifier = Modifier
                                            .size(20.dp)
                                            .align(Alignment.CenterVertically)
                                            .then(
                                                if (isCountryChangeEnabled) {
                                                    Modifier.customClickable(onClick = clearPhoneNumberAction)
                                                } else Modifier
                                            ),
                                        tint = colorResource(R.color.secondary_content)
                                    )
                                }
                                Spacer(modifier = Modifier.width(12.dp))
                            }
                        }
                    )
                    Spacer(modifier = Modifier.width(16.dp))
                }
            }
        }
    }

    // Runs on first composition and again whenever countryCode changes. The hint is requested only
    // when the number is empty, a code is known and the context is a BelreviaActivityBase, which
    // supplies launchIntentSenderForResult. With an empty code nothing runs and the field is not
    // focused.
    LaunchedEffect(countryCode) {
        if (phoneNumber.isEmpty() && countryCode.isNotEmpty() && context is BelreviaActivityBase) {
            // Construct a request object for phone number hint.
            val request = GetPhoneNumberHintIntentRequest.builder().build()
            // Resetting to 0 changes the focus effect's key only if it was stamped before, and
            // that rerun does no focusing while the picker is up.
            lastHintRequestTime = 0L
            val oneTapClient = Identity.getSignInClient(context)
            // Every outcome of the Task (success, cancel or failure) ends by stamping the time, so
            // focus always follows the hint flow.
            oneTapClient.getPhoneNumberHintIntent(request).addOnSuccessListener { result: PendingIntent ->
                try {
                    // Any exception while reading or parsing the result is swallowed. The number
                    // stays unchanged, but the time is still stamped.
                    context.launchIntentSenderForResult(IntentSenderRequest.Builder(result).build()) { encoder ->
                        try {
                            var phoneNumber =
                                Identity.getSignInClient(context).getPhoneNumberFromIntent(encoder.data)
                            // Picks the first code in the list found anywhere in the hint string,
                            // so list order decides when several match.
                            val codeFromApi = countryCodeList.firstOrNull {
                                phoneNumber.contains(it)
                            }
                            // The currently selected code wins. With code "+44" and hint
                            // "+447700900123", the remainder is "7700900123".
                            if (phoneNumber.contains(countryCode)) {
                                phoneNumber = phoneNumber.substringAfter(countryCode)
                            } else if (codeFromApi != null) {
                                // Holds the first digit character after the detected code, which
                                // is passed as a string with the code. For hint "+12025550123" and
                                // code "+1", the callback gets ("+1", "2"). If no digit follows,
                                // first throws and the catch below leaves the number unchanged.
                                val codeEndIndex = phoneNumber.substringAfter(codeFromApi).first { it.isDigit() }
                                onDetectSuitableCountryCode(codeFromApi, codeEndIndex.toString())
                                phoneNumber = phoneNumber.substringAfter(codeFromApi)
                            } else if (phoneNumber.contains("+")) {
                                // When no known code matches, everything up to the first "+" is
                                // dropped, so "+999123" becomes "999123".
                                phoneNumber = phoneNumber.substringAfter("+")
                            }

                            // Keeps only digits, so "202 555-0123" becomes "2025550123" before it
                            // is sent to the caller.
                            phoneNumber = phoneNumber.filter { char ->
                                char.isDigit()
                            }

                            changePhoneNumberAction(phoneNumber)
                        } catch (e: Exception) {

                        }
                        // Stamped after the result arrives, whether parsing succeeded or not, so
                        // the field then takes focus.
                        lastHintRequestTime = System.currentTimeMillis()
                    }
                } catch (e: Exception) {
                    // If launching the hint intent throws, the time is still stamped so the field
                    // gets focus.
                    lastHintRequestTime = System.currentTimeMillis()
                }
            }.addOnCanceledListener {
                // A cancelled hint request also ends the flow and triggers focus.
                lastHintRequestTime = System.currentTimeMillis()
            }.addOnFailureListener {
                // Phone Number Hint failed to read.
                lastHintRequestTime = System.currentTimeMillis()
            }
        } else if (countryCode.isNotEmpty()) {
            // No hint is possible (a number is already present or the context is another
            // activity), but a code is known, so the field is focused right away.
            lastHintRequestTime = System.currentTimeMillis()
        }
    }

}
