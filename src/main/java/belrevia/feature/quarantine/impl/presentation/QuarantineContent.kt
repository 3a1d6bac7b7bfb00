/*
 * Lays out a centred column with a fixed title, the given text and a button on the theme's
 * background. QuarantinePopupFragment and SelfieQuarantineFragment both use it, each with its own
 * text, label and click action; the content itself holds no state.
 */
package belrevia.feature.quarantine.impl.presentation

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import belrevia.core.resources.textPrimary
import com.bratevan.net.R

/** The quarantine popups' content: the title, [text], and [button] that calls [onClick]. */
@Composable
internal fun QuarantineContent(text: String, button: String, onClick: () -> Unit) {
    // background comes before padding in the chain, so the 24 dp inset is painted too. Center
    // arrangement plus fillMaxSize puts the group in the middle of the screen.
    Column(
        Modifier.fillMaxSize().background(MaterialTheme.colors.background).padding(24.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The title comes from one string resource, so every caller shows the same heading.
        Text(stringResource(R.string.quarantine_title), color = MaterialTheme.colors.textPrimary, fontSize = 20.sp,
            fontWeight = FontWeight.Medium, textAlign = TextAlign.Center)
        // The 16 dp vertical padding spaces the text from the title above and the button below.
        Text(text, Modifier.padding(vertical = 16.dp), color = MaterialTheme.colors.textPrimary, textAlign = TextAlign.Center)
        // Tapping only invokes onClick; any navigation is the caller's action.
        Button(onClick = onClick) { Text(button) }
    }
}
