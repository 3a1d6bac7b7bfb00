package belrevia.feature.location.impl.presentation

import androidx.compose.runtime.Composable
import belrevia.core.utils.presentation.common.composables.ComposableLauncher

/**
 * Asks for the location each time this launcher is launched (permission, location service, one
 * load), reporting every step to [onChangeStatus].
 */
@Composable
fun ComposableLauncher.requestLocation(onChangeStatus: (status: RequestLocationStatus) -> Unit) =
    RequestLocation(launcher = this, onChangeStatus = onChangeStatus)
