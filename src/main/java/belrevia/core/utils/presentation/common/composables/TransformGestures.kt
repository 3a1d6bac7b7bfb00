package belrevia.core.utils.presentation.common.composables

import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.calculateZoom
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.input.pointer.positionChanged

/** How far fingers must pinch (the zoom factor) before the column count changes. */
private const val ZOOM_THRESHOLD = 1.25f

/**
 * Pinch on a grid: spreading the fingers asks for fewer columns
 * ([onColumnCountDecreaseRequest]), pinching them together for more
 * ([onColumnCountIncreaseRequest]); at most one request per gesture. One-finger moves are left
 * to the grid's scrolling.
 */
suspend fun PointerInputScope.detectCustomTransformGestures(
    onColumnCountIncreaseRequest: () -> Unit,
    onColumnCountDecreaseRequest: () -> Unit,
) {
    awaitEachGesture {
        awaitFirstDown(requireUnconsumed = false)
        var zoom = 1f
        var requested = false
        do {
            val event = awaitPointerEvent()
            if (event.changes.size > 1 && !requested) {
                zoom *= event.calculateZoom()
                when (columnRequestFor(zoom)) {
                    ColumnRequest.Fewer -> { requested = true; onColumnCountDecreaseRequest() }
                    ColumnRequest.More -> { requested = true; onColumnCountIncreaseRequest() }
                    null -> Unit
                }
                event.changes.forEach { if (it.positionChanged()) it.consume() }
            }
        } while (event.changes.any { it.pressed })
    }
}

internal enum class ColumnRequest { Fewer, More }

/** The request a gesture's total [zoom] makes, if it went past the threshold. */
internal fun columnRequestFor(zoom: Float): ColumnRequest? = when {
    zoom >= ZOOM_THRESHOLD -> ColumnRequest.Fewer
    zoom <= 1f / ZOOM_THRESHOLD -> ColumnRequest.More
    else -> null
}
