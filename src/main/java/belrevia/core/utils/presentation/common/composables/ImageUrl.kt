package belrevia.core.utils.presentation.common.composables

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import coil.compose.AsyncImage
import coil.request.ImageRequest

/**
 * An image loaded by Coil from [url], or by the caller's own [request] when given.
 */
@Composable
fun ImageUrl(
    modifier: Modifier = Modifier,
    url: String? = null,
    request: ImageRequest? = null,
    contentScale: ContentScale = ContentScale.Fit,
) {
    AsyncImage(
        model = request ?: url,
        contentDescription = null,
        modifier = modifier,
        contentScale = contentScale,
    )
}
