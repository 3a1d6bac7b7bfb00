package belrevia.core.utils.presentation.common

import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import belrevia.core.resources.badgeColor

/**
 * A screen's main action at its bottom: a filled button with the text [resTitle].
 */
@Composable
fun ComposeSuggestGlobal(@StringRes resTitle: Int, modifier: Modifier = Modifier, onClick: () -> Unit) {
    RoundedButton(text = stringResource(resTitle), onClick = onClick, modifier = modifier)
}

/**
 * A badge with [prefix] and [count]; nothing is drawn while the count is zero.
 */
@Composable
fun NewCounter(count: Int, prefix: String, textColor: Color, textSize: TextUnit, modifier: Modifier = Modifier) {
    if (count <= 0) return
    Text(
        text = prefix + count,
        modifier = modifier
            .clip(RoundedCornerShape(10.dp))
            .background(MaterialTheme.colors.badgeColor)
            .padding(horizontal = 6.dp, vertical = 1.dp),
        color = textColor,
        fontSize = textSize,
    )
}
