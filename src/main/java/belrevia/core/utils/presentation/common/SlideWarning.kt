package belrevia.core.utils.presentation.common

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.delay

/** How long a warning stays on screen. */
private const val WARNING_SHOWN_MS = 3_000L

/**
 * A warning that slides down from the top, below the status bar ([statusBarHeight]), while
 * [errorState] holds a text; after three seconds it slides back and clears [errorState].
 */
@Composable
fun SlideWarning(
    errorState: MutableState<String?>,
    modifier: Modifier = Modifier,
    statusBarHeight: Dp = 0.dp,
) {
    val warning = errorState.value
    // Keeps the last text while the warning slides out.
    var shownText by remember { mutableStateOf("") }
    if (warning != null) shownText = warning
    LaunchedEffect(warning) {
        if (warning != null) {
            delay(WARNING_SHOWN_MS)
            errorState.value = null
        }
    }
    AnimatedVisibility(
        visible = warning != null,
        modifier = modifier,
        enter = slideInVertically { -it },
        exit = slideOutVertically { -it },
    ) {
        Text(
            text = shownText,
            modifier = Modifier
                .fillMaxWidth()
                .background(Color(0xFFD32F2F))
                .padding(top = statusBarHeight + 12.dp, bottom = 12.dp, start = 16.dp, end = 16.dp),
            color = Color.White,
            fontSize = 14.sp,
            textAlign = TextAlign.Center,
        )
    }
}
