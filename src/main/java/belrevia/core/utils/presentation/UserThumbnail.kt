/*
 * Draws user profile thumbnails with Coil and Compose: a single image loaded from a URL with an
 * optional drawable placeholder, two variants that preselect a male or female placeholder, and a
 * slideshow that cycles through several images. The slideshow keeps three pieces of state keyed on
 * id: decoded bitmaps, the current index and an error flag. One effect preloads the URLs into the
 * bitmap list, a second advances the index every three seconds once two bitmaps exist, and a third
 * forwards error-flag changes to the placeholder callbacks. Until a preloaded bitmap is selected,
 * the first URL is shown through AsyncImage, whose success or failure sets the flag.
 */
package belrevia.core.utils.presentation

import android.graphics.drawable.Drawable
import androidx.compose.animation.Crossfade
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.core.graphics.drawable.toBitmap
import coil.ImageLoader
import coil.compose.AsyncImage
import coil.request.ImageRequest
import coil.target.Target
import belrevia.core.utils.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

@Composable
private fun rememberUserThumbnailImageLoader(): ImageLoader {
    val newImageLoader = LocalContext.current
    // remember has no keys, so getImageLoader runs once per composition and the same loader is
    // reused on every recomposition.
    return remember { UserThumbnailImageLoaderHolder.getImageLoader(newImageLoader) }
}

@Composable
fun UserThumbnail(
    modifier: Modifier,
    url: String,
    placeholder: Int? = null,
    alignment: Alignment = Alignment.TopCenter
) {
    val imageLoader = rememberUserThumbnailImageLoader()

    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center
    ) {
        // A non-empty url wins over the placeholder; an empty url with a null placeholder leaves
        // the Box empty.
        when {
            url.isNotEmpty() -> {
                AsyncImage(
                    model = url,
                    contentDescription = null,
                    imageLoader = imageLoader,
                    modifier = modifier,
                    onState = {
                        // do nothing
                    },
                    alignment = alignment,
                    contentScale = ContentScale.Crop
                )
            }

            placeholder != null -> {
                // The placeholder fills 70% of the box and is centred by the Box's
                // contentAlignment.
                Image(
                    painter = painterResource(placeholder),
                    contentDescription = null,
                    modifier = Modifier.fillMaxSize(0.7F)
                )
            }
        }
    }
}

@Composable
fun UserThumbnailFemale(
    modifier: Modifier,
    url: String,
) {
    // Uses the default TopCenter alignment, so only the placeholder differs from a plain
    // UserThumbnail call.
    UserThumbnail(
        modifier = modifier,
        url = url,
        placeholder = R.mipmap.ic_placeholder_female
    )
}

@Composable
fun UserThumbnailMale(
    modifier: Modifier,
    url: String,
) {
    UserThumbnail(
        modifier = modifier,
        url = url,
        placeholder = R.mipmap.ic_placeholder_male
    )
}


@Composable
fun UserThumbnailSlide(
    modifier: Modifier,
    id: String,
    list: List<String>?,
    isMale: Boolean? = null,
    onHidePlaceholder: () -> Unit,
    onShowPlaceholder: () -> Unit,
) {
    val context = LocalContext.current
    val imageLoader = rememberUserThumbnailImageLoader()
    // -1 means no bitmap has been selected yet, which keeps the AsyncImage branch below on screen;
    // keying on id resets all three states when the user changes.
    val index = remember(id) { mutableIntStateOf(-1) }
    val urlList = remember(id) { mutableStateListOf<ImageBitmap>() }
    // null means no load has finished yet; only true triggers onShowPlaceholder, so null and false
    // both hide it.
    val anyError = remember(id) { mutableStateOf<Boolean?>(null) }

    // Restarted whenever id or the bitmap count changes; snapshotFlow emits the current flag on
    // each start, so a callback fires again after every added bitmap.
    LaunchedEffect(id, urlList.size) {
        snapshotFlow { anyError.readFlag() }
            .collect {
                when (it) {
                    true -> onShowPlaceholder.invoke()
                    else -> onHidePlaceholder.invoke()
                }
            }
    }

    LaunchedEffect(id) {
        // Only lists with two or more URLs are preloaded; a single URL keeps index at -1 and stays
        // on the AsyncImage path.
        if (list != null && list.size > 1) {
            withContext(Dispatchers.IO) {
                // execute suspends, so requests run one at a time and bitmaps are appended in list
                // order, with failed URLs skipped; urlList can therefore be shorter than list.
                list.forEach { url ->
                    ImageRequest.Builder(context)
                        .data(url)
                        .target(object : Target {
                            override fun onError(error: Drawable?) {
                                // do nothing
                            }

                            override fun onStart(placeholder: Drawable?) {
                                // do nothing
                            }

                            override fun onSuccess(result: Drawable) {
                                anyError.writeFlag(false)
                                urlList.add(result.toBitmap().asImageBitmap())
                                // The first successful load selects index 0, switching rendering
                                // from AsyncImage to the Crossfade.
                                if (index.intValue < 0) {
                                    index.writeFlag(0)
                                }
                            }
                        })
                        .build()
                        .let { imageLoader.execute(it) }
                }
            }
        }
    }

    // The boolean key flips once, when the second bitmap arrives; later additions don't restart
    // the loop, which reads the current size on each tick.
    LaunchedEffect(id, urlList.size > 1) {
        if (urlList.size > 1) {
            delay(3_000)
            while (true) {
                // Wraps to the start: with 3 bitmaps the index goes 0, 1, 2, 0.
                index.writeFlag(
                    if (index.intValue + 1 == urlList.size) {
                        0
                    } else {
                        index.intValue + 1
                    }
                )
                delay(3_000)
            }
        }
    }

    // check if any error
    if (anyError.value == true && isMale != null) {
        // Shown only after the AsyncImage load reported an error and a gender was given; the image
        // below is still composed.
        Image(
            painter = painterResource(
                when (isMale) {
                    true -> R.mipmap.ic_placeholder_male
                    else -> R.mipmap.ic_placeholder_female
                }
            ),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(0.5F)
        )
    }


    // swipe list
    when {
        // The first URL is shown directly while nothing is preloaded or no index is selected yet.
        !list.isNullOrEmpty() && (urlList.isEmpty() || index.intValue < 0) -> {
            AsyncImage(
                model = list.first(),
                contentDescription = null,
                imageLoader = imageLoader,
                modifier = modifier,
                onSuccess = {
                    anyError.writeFlag(false)
                },
                onError = {
                    anyError.writeFlag(true)
                },
                alignment = Alignment.TopCenter,
                contentScale = ContentScale.Crop
            )
        }

        else -> {
            // getOrNull skips drawing when the index is -1, which happens here when list is null
            // or empty.
            Crossfade(
                targetState = index.intValue,
                animationSpec = tween(500),
                label = ""
            ) { targetCount ->
                urlList.getOrNull(targetCount)?.let { bitmap ->
                    Image(
                        bitmap = bitmap,
                        alignment = Alignment.TopCenter,
                        contentDescription = null,
                        contentScale = ContentScale.Crop,
                        modifier = modifier
                    )
                }
            }
        }
    }
}

/**
 * Small setters and a getter so state writes in the effects and callbacks share one form.
 */
private fun MutableIntState.writeFlag(flag: Int) {
    intValue = flag
}

private fun MutableState<Boolean?>.writeFlag(flag: Boolean) {
    value = flag
}

private fun MutableState<Boolean?>.readFlag(): Boolean? = value
