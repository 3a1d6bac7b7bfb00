/*
 * Draws an indeterminate Material spinner, since no progress value is passed, in the theme's
 * progressColor.
 */
package belrevia.core.utils.presentation.common.composables

import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import belrevia.core.resources.progressColor

/**
 * The app's spinner, in the brand colour.
 */
@Composable
fun BrandCircularProgress(modifier: Modifier = Modifier) {
    // No size is set here; the caller's modifier or Material's default decides it.
    CircularProgressIndicator(modifier = modifier, color = MaterialTheme.colors.progressColor, strokeWidth = 3.dp)
}
