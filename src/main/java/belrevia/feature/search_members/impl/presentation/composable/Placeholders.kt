package belrevia.feature.search_members.impl.presentation.composable

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import belrevia.core.resources.secondaryText
import belrevia.core.utils.R

/** A load failed (network or service): its message in the middle of the grid's place. */
@Composable
fun ErrorPlaceholder(text: String) = CenteredText(text)

/** The location could not be found: its message. */
@Composable
fun LocationErrorPlaceholder(text: String) = CenteredText(text)

/** The search found nobody: the server's message. */
@Composable
fun NoResultPlaceholder(text: String) = CenteredText(text)

/** The nearby search needs the location: a text and the button that asks for it. */
@Composable
fun NeedLocationPlaceholder(onClick: () -> Unit) {
    Column(
        modifier = Modifier.fillMaxSize().padding(32.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = stringResource(R.string.need_location_text),
            color = MaterialTheme.colors.secondaryText,
            textAlign = TextAlign.Center,
        )
        Spacer(Modifier.height(16.dp))
        Button(onClick = onClick) {
            Text(stringResource(R.string.need_location_button))
        }
    }
}

/** Scrollable, so that the grid's pull to refresh reaches it. */
@Composable
private fun CenteredText(text: String) {
    Column(
        modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(32.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(text = text, color = MaterialTheme.colors.secondaryText, textAlign = TextAlign.Center)
    }
}
