/*
 * Shows the image at a URL in Compose with Coil's AsyncImage, using an ImageLoader taken from
 * NoCachedImageHolder and kept across recompositions. The image fills a box that gets the caller's
 * modifier, scale and alignment.
 */
package belrevia.core.utils.presentation

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import coil.ImageLoader
import coil.compose.AsyncImage

/**
 * Image without caching
 */
@Composable
fun NoCachedImage(
    modifier: Modifier,
    url: String,
    scale: ContentScale = ContentScale.Crop,
    alignment: Alignment = Alignment.Center,
) {
    val imageLoader = rememberNoCachedImageLoader()
    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center
    ) {
        // A null contentDescription makes accessibility services treat the image as decorative.
        AsyncImage(
            model = url,
            contentDescription = null,
            imageLoader = imageLoader,
            modifier = Modifier.fillMaxSize(),
            alignment = alignment,
            contentScale = scale
        )
    }
}

@Composable
fun rememberNoCachedImageLoader(): ImageLoader {
    val context = LocalContext.current
    // remember has no keys, so the loader is fetched once and a later change of context does not
    // fetch it again.
    return remember {
        NoCachedImageHolder.getImageLoader(context)
    }
}
