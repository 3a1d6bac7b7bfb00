package belrevia.core.utils.presentation.common

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Scaffold
import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.TopAppBar
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.style.TextOverflow

/**
 * What [ScreenWrapper] shows around a screen: the top inset in pixels, the title with its icon
 * (a close or back icon, [onTitleIconClick]) and its action, whether the content scrolls, and the
 * text to show in a snackbar (null: none).
 */
data class ScreenWrapperData(
    val topInset: Int,
    val title: String,
    val titleIcon: @Composable () -> Unit,
    val onTitleIconClick: () -> Unit,
    val titleAction: @Composable () -> Unit,
    val isScrollable: Boolean,
    val snackbarHostState: MutableState<String?>,
)

/**
 * A screen with a top bar from [screenWrapperData], its [content] in a column below and a
 * snackbar that shows each new text of [ScreenWrapperData.snackbarHostState].
 */
@Composable
fun ScreenWrapper(
    modifier: Modifier = Modifier,
    screenWrapperData: ScreenWrapperData,
    content: @Composable ColumnScope.() -> Unit,
) {
    val hostState = remember { SnackbarHostState() }
    val message = screenWrapperData.snackbarHostState.value
    LaunchedEffect(message) {
        if (message != null) hostState.showSnackbar(message)
    }
    val topInset = with(LocalDensity.current) { screenWrapperData.topInset.toDp() }
    Scaffold(
        modifier = modifier.fillMaxSize(),
        snackbarHost = { SnackbarHost(hostState) },
        topBar = {
            Box(Modifier.padding(top = topInset)) {
                TopAppBar(
                    title = { Text(screenWrapperData.title, maxLines = 1, overflow = TextOverflow.Ellipsis) },
                    navigationIcon = {
                        Box(Modifier.customClickable(onClick = screenWrapperData.onTitleIconClick)) {
                            screenWrapperData.titleIcon()
                        }
                    },
                    actions = { screenWrapperData.titleAction() },
                )
            }
        },
    ) { padding ->
        val scroll = if (screenWrapperData.isScrollable) Modifier.verticalScroll(rememberScrollState()) else Modifier
        Column(modifier = Modifier.padding(padding).fillMaxSize().then(scroll), content = content)
    }
}
