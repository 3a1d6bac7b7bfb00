package belrevia.feature.app_settings.impl.presentation.about_member

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource

import belrevia.core.utils.R

// Thin horizontal divider, one pixel high
@Composable
private fun Line(modifier: Modifier = Modifier) {
    // Converting 1 px through the current density keeps the line one physical pixel on any screen,
    // e.g. about 0.33dp at density 3.
    val density = LocalDensity.current
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(with(density) { 1.toDp() })
            .background(color = colorResource(id = R.color.line_color))
    )
}
