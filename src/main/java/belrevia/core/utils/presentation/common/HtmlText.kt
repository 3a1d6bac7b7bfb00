package belrevia.core.utils.presentation.common

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnit
import androidx.core.text.HtmlCompat

/** This HTML text, centred, with its tags read (as plain text: bold and links are not styled). */
@Composable
fun String.HtmlText(color: Color, fontSize: TextUnit) {
    Text(HtmlCompat.fromHtml(this, HtmlCompat.FROM_HTML_MODE_COMPACT).toString(), color = color, fontSize = fontSize, textAlign = TextAlign.Center)
}
