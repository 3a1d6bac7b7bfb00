package belrevia.core.utils.presentation.common

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material.LocalContentColor
import androidx.compose.material.MaterialTheme
import androidx.compose.material.darkColors
import androidx.compose.material.lightColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.res.colorResource
import belrevia.core.utils.R

/**
 * The app's Compose theme: Material colours from the app's palette, dark or light; text and icons
 * outside a surface take the palette's colour on the background.
 */
@Composable
fun BelreviaTheme(darkTheme: Boolean = isSystemInDarkTheme(), content: @Composable () -> Unit) {
    val primary = colorResource(R.color.button_colorPrimary)
    val colors = if (darkTheme) darkColors(primary = primary, secondary = primary)
    else lightColors(primary = primary, primaryVariant = colorResource(R.color.status_bar), secondary = primary)
    MaterialTheme(colors = colors) {
        CompositionLocalProvider(LocalContentColor provides colors.onBackground, content = content)
    }
}
