/*
 * Shows a remote image through Coil, putting a small spinner over it while it loads and a
 * placeholder resource after a failure. AsyncImage's onState callback writes two remembered flags,
 * isLoading and isError, and the Box recomposes from them to show or hide each overlay.
 * SilentCachedImage runs the same path with both overlays switched off. Every call obtains its
 * loader from CachedImageHolder, so all images share one loader and its disk cache.
 */
package belrevia.core.utils.presentation

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import coil.ImageLoader
import coil.compose.AsyncImage
import coil.compose.AsyncImagePainter

import belrevia.core.resources.accentColor
import belrevia.core.utils.R

/**
 * The caller's modifier sizes the Box and the image fills it, while onAspectRatio fires on each
 * successful load.
 */
@Composable
fun CachedImage(
    modifier: Modifier,
    url: String,
    placeholder: Int? = R.mipmap.i,
    showProgress: Boolean = true,
    scale: ContentScale = ContentScale.Crop,
    alignment: Alignment = Alignment.Center,
    onAspectRatio: ((aspectRatio: Float) -> Unit)? = null
) {
    val loader = rememberCachedImageLoader()
    val colors = MaterialTheme.colors
    // Both flags start false, so nothing covers the image before the first state arrives.
    val isLoading = remember { mutableStateOf(false) }
    val isError = remember { mutableStateOf(false) }
    Box(modifier = modifier, contentAlignment = Alignment.Center) {
        AsyncImage(
            model = url,
            contentDescription = null,
            imageLoader = loader,
            modifier = Modifier.fillMaxSize(),
            contentScale = scale,
            alignment = alignment,
            onState = {
                when (it) {
                    is AsyncImagePainter.State.Loading -> {
                        isLoading.value = true
                        // Clearing the error flag hides a placeholder left from an earlier failure
                        // as soon as a new load begins.
                        isError.value = false
                    }
                    is AsyncImagePainter.State.Success -> {
                        // The ratio is intrinsic width over height, so an 800 by 400 image reports
                        // 2.0.
                        onAspectRatio?.invoke(it.painter.intrinsicSize.width / it.painter.intrinsicSize.height)
                        isLoading.value = false
                        isError.value = false
                    }
                    is AsyncImagePainter.State.Error -> {
                        isLoading.value = false
                        isError.value = true
                    }
                    else -> Unit
                }
            }
        )
        // The spinner needs both showProgress and an active load.
        if (showProgress && isLoading.value) {
            CircularProgressIndicator(
                modifier = Modifier.size(18.dp),
                color = colors.accentColor,
                strokeWidth = 3.dp
            )
        }
        // A null placeholder suppresses the error image entirely, and a failure then leaves the
        // area empty.
        if (placeholder != null && isError.value) {
            Image(
                painter = painterResource(id = placeholder),
                contentDescription = null,
                modifier = Modifier.align(Alignment.Center)
            )
        }
    }
}

@Composable
fun SilentCachedImage(
    modifier: Modifier,
    url: String,
    scale: ContentScale = ContentScale.Crop,
    alignment: Alignment = Alignment.Center,
    onAspectRatio: ((aspectRatio: Float) -> Unit)? = null
) {
    // With the placeholder set to null and showProgress set to false, only the image itself is
    // ever drawn.
    CachedImage(
        modifier = modifier,
        url = url,
        placeholder = null,
        showProgress = false,
        scale = scale,
        alignment = alignment,
        onAspectRatio = onAspectRatio
    )
}

@Composable
fun rememberCachedImageLoader(): ImageLoader {
    val context = LocalContext.current
    // With no keys, remember keeps the first loader for this composition, and the holder returns
    // that same instance anyway.
    return remember { CachedImageHolder.getImageLoader(context) }
}
