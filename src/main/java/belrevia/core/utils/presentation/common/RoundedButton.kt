/*
 * Draws the app's pill-shaped Material button with no elevation; its colours, border and row of
 * content follow the flags passed in. The click lambda is wrapped, so a loading button swallows
 * taps without turning disabled. The row shows either a spinner, or the icon, start content, text
 * and end content in that order.
 */
package belrevia.core.utils.presentation.common

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * The app's main button: fully rounded, filled with [color] (or outlined with [borderColor] when
 * not [isFilled]). While [isLoading] it shows a spinner instead of its text and ignores clicks.
 * [content] is drawn before the text and is told whether the button is loading; [icon],
 * [startContent] and [endContent] are drawn around the text.
 */
@Composable
fun RoundedButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    isLoading: Boolean = false,
    enabled: Boolean = true,
    fontSize: TextUnit = 16.sp,
    allCaps: Boolean = true,
    isSingleLine: Boolean = true,
    isFilled: Boolean = true,
    color: Color = MaterialTheme.colors.primary,
    contentColor: Color = Color.White,
    borderColor: Color = Color.Transparent,
    icon: Painter? = null,
    startContent: (@Composable () -> Unit)? = null,
    endContent: (@Composable () -> Unit)? = null,
    content: (@Composable (isLoading: Boolean) -> Unit)? = null,
) {
    // An outlined button keeps a transparent fill, so only its border and content show.
    val background = if (isFilled) color else Color.Transparent
    // The border is left out only for a filled button with a transparent borderColor; an outlined
    // button always gets a 1 dp stroke, which is invisible while borderColor stays transparent.
    // When disabled, a filled button keeps its colour at 30% alpha and the content at 60%.
    Button(
        onClick = { if (!isLoading) onClick() },
        modifier = modifier,
        enabled = enabled,
        shape = RoundedCornerShape(percent = 50),
        border = if (isFilled && borderColor == Color.Transparent) null else BorderStroke(1.dp, borderColor),
        elevation = ButtonDefaults.elevation(0.dp, 0.dp, 0.dp),
        colors = ButtonDefaults.buttonColors(
            backgroundColor = background,
            contentColor = contentColor,
            disabledBackgroundColor = if (isFilled) color.copy(alpha = 0.3f) else Color.Transparent,
            disabledContentColor = contentColor.copy(alpha = 0.6f),
        ),
    ) {
        Row(horizontalArrangement = Arrangement.Center, verticalAlignment = Alignment.CenterVertically) {
            // content runs before the loading check, so it is also drawn next to the spinner.
            content?.invoke(isLoading)
            if (isLoading) {
                CircularProgressIndicator(modifier = Modifier.size(24.dp), color = contentColor, strokeWidth = 2.dp)
                // Returning here leaves out the icon, start content, text and end content while
                // loading.
                return@Row
            }
            if (icon != null) {
                // Color.Unspecified keeps the painter's own colours instead of tinting them with
                // contentColor.
                Icon(painter = icon, contentDescription = null, tint = Color.Unspecified)
                Spacer(Modifier.width(8.dp))
            }
            if (startContent != null) {
                startContent()
                Spacer(Modifier.width(8.dp))
            }
            // uppercase() uses the invariant locale, so "title" becomes "TITLE" in any device
            // language; when isSingleLine is false, maxLines sets no limit.
            Text(
                text = if (allCaps) text.uppercase() else text,
                modifier = Modifier.padding(vertical = 4.dp),
                fontSize = fontSize,
                fontWeight = FontWeight.Medium,
                textAlign = TextAlign.Center,
                maxLines = if (isSingleLine) 1 else Int.MAX_VALUE,
                overflow = TextOverflow.Ellipsis,
            )
            if (endContent != null) {
                // The spacer comes before endContent, mirroring the start side, so 8 dp separates
                // each extra item from the text.
                Spacer(Modifier.width(8.dp))
                endContent()
            }
        }
    }
}
