package belrevia.core.utils

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import belrevia.core.utils.presentation.common.statusBarHeight

/**
 * The status bar height in dp, for a band drawn under it above a screen's toolbar.
 */
@Composable
fun rememberStatusBarHeight(): State<Dp> {
    val resources = LocalContext.current.resources
    val density = LocalDensity.current
    return remember(resources, density) {
        mutableStateOf(with(density) { resources.statusBarHeight().toDp() })
    }
}

/** The status bar's height, under the name the spoken-languages screen uses. */
@Composable
fun statusBarHeightState(): State<Dp> = rememberStatusBarHeight()
