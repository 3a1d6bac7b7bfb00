/*
 * Shows a remote image from a URL inside a box, using the loader kept by
 * FullScreenImageLoaderHolder. The caller picks the content scale and alignment, which default to
 * Crop and Center. The loader's state callback sets two local flags. While the image loads, a
 * small progress spinner is drawn over it. On error, a fixed error icon is drawn instead. Both
 * flags start false, so no overlay shows before the first state arrives.
 */
package belrevia.core.utils.presentation

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import coil.ImageLoader
import coil.compose.AsyncImage
import coil.compose.AsyncImagePainter
import belrevia.core.resources.progressColor
import belrevia.core.utils.R

@Composable
fun FullscreenImage(modifier: Modifier, url: String, scale: ContentScale = ContentScale.Crop, alignment: Alignment = Alignment.Center) {

	val loader = rememberFullScreenImageLoader()
	val colors = MaterialTheme.colors
	// Loading sets isLoading and clears isError, Success clears both, and Error sets only isError.
	// Any other state leaves both unchanged.
	var isLoading by remember { mutableStateOf(false) }
	var isError by remember { mutableStateOf(false) }

	Box(
		modifier = modifier,
		contentAlignment = Alignment.Center,
		content = {

			AsyncImage(
				model = url,
				contentDescription = null,
				imageLoader = loader,
				modifier = Modifier.matchParentSize(),
				onState = { state ->
					when(state) {
						is AsyncImagePainter.State.Success -> { isLoading = false; isError = false }
						is AsyncImagePainter.State.Error -> { isLoading = false; isError = true }
						is AsyncImagePainter.State.Loading -> { isLoading = true; isError = false }
						else -> {}
					}
				},
				alignment = alignment,
				contentScale = scale,
			)

			if (isLoading) {
				CircularProgressIndicator(
					modifier = Modifier.size(18.dp),
					color = colors.progressColor,
					strokeWidth = 3.dp,
				)
			}

			if (isError) {
				Image(
					painter = painterResource(id = R.mipmap.ic_image_error),
					contentDescription = null,
					modifier = Modifier.align(Alignment.Center),
				)
			}
		}
	)
}

@Composable
fun rememberFullScreenImageLoader(): ImageLoader {
	val context = LocalContext.current
	// The holder is asked only on the first composition. After its first call it hands back the
	// same stored loader on every call.
	return remember {
		FullScreenImageLoaderHolder.getImageLoader(context)
	}
}
