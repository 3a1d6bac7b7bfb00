/*
 * Loads an image from a URL through the Fresco pipeline and shows it in Compose, with wrappers for
 * placeholder slots, rounded corners and a status-marked circle. FrescoImage builds a request
 * whose postprocessor depends on the visual type and fetches a decoded-image data source. It feeds
 * a subscriber's state flow through executeImageLoading and passes each resulting load state to
 * its content lambda. The data source is closed when the composable leaves or the request key
 * changes, and the load state starts again at Idle for each new request. NetworkImage turns those
 * states into its idle, loading, failure and bitmap slots.
 */
package com.bratevan.net.presentation.common

import android.net.Uri
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import com.facebook.common.executors.CallerThreadExecutor
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.imagepipeline.request.ImageRequestBuilder
import gayfriendly.gay.dating.app.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.suspendCancellableCoroutine

@Composable
fun FrescoImage(
    url: String,
    circle: Boolean,
    modifier: Modifier = Modifier,
    visualTypeNetworkImage: VisualTypeNetworkImage = VisualTypeNetworkImage.Default,
    content: @Composable (NetworkImageLoadState) -> Unit
) {
    val context = LocalContext.current
    // The builder runs on every recomposition; only the postprocessor differs between visual
    // types, and Default leaves the decoded image as it is.
    val imageRequest = ImageRequestBuilder.newBuilderWithSource(Uri.parse(url)).apply {
        when (visualTypeNetworkImage) {
            // Both circle variants get the same statuses postprocessor, built from the current
            // context.
            VisualTypeNetworkImage.AsCircle -> {
                setPostprocessor(
                    StatusesPostProcessor(context)
                )
            }

            is VisualTypeNetworkImage.AsCircleWithStatuses -> {
                setPostprocessor(
                    StatusesPostProcessor(context)
                )
            }

            is VisualTypeNetworkImage.Rounded -> {
                // The radius is handed straight to the postprocessor.
                setPostprocessor(RoundedPostProcessor(visualTypeNetworkImage.radius))
            }

            VisualTypeNetworkImage.Default -> Unit
        }
    }.build()

    // Keyed on the request, so a new fetch starts only when remember sees a different request; the
    // same key drives the disposal, state and launch below.
    val dataSource = remember(imageRequest) {
        Fresco.getImagePipeline().fetchDecodedImage(imageRequest, context)
    }
    // Closing on dispose releases the data source when this composable leaves or the key changes.
    DisposableEffect(dataSource) {
        onDispose {
            dataSource.close()
        }
    }
    var loadState: NetworkImageLoadState by remember(imageRequest) {
        mutableStateOf<NetworkImageLoadState>(value = NetworkImageLoadState.Idle)
    }

    LaunchedEffect(key1 = imageRequest) {
        executeImageLoading {
            // Subscribes and then resumes at once with the subscriber's state flow. If the
            // coroutine is cancelled before it resumes, the handler closes the data source. The
            // circle flag reaches only the subscriber.
            suspendCancellableCoroutine { continuation ->
                val subscriber = FlowBaseBitmapDataSubscriber(circle)
                // CallerThreadExecutor runs subscriber callbacks on the thread that delivers them,
                // with no hop to another executor.
                dataSource.subscribe(subscriber, CallerThreadExecutor.getInstance())
                continuation.resume(subscriber.state) {
                    dataSource.close()
                }
            }
        }.collect {
            // Writing the state triggers recomposition, so content sees every distinct state.
            loadState = it
        }
    }

    BoxWithConstraints(modifier) {
        content(loadState)
    }
}

@Composable
fun NetworkImage(
    modifier: Modifier = Modifier,
    url: String,
    visualTypeNetworkImage: VisualTypeNetworkImage,
    contentDescription: String,
    idle: (@Composable () -> Unit)? = null,
    loading: (@Composable (progress: Float) -> Unit)? = null,
    failure: (@Composable () -> Unit)? = null
) {

    FrescoImage(
        url = url,
        circle = false,
        modifier = modifier,
        visualTypeNetworkImage = visualTypeNetworkImage
    ) { loadState ->
        when (loadState) {
            is NetworkImageLoadState.Failure -> {
                // A slot left null renders nothing for its state.
                failure?.invoke()
            }

            NetworkImageLoadState.Idle -> {
                idle?.invoke()
            }

            is NetworkImageLoadState.Loading -> {
                loading?.invoke(loadState.progress)
            }

            is NetworkImageLoadState.Success -> {
                // A Success that carries no bitmap draws nothing.
                loadState.imageBitmap?.also {
                    Image(
                        modifier = modifier,
                        painter = BitmapPainter(it),
                        contentDescription = contentDescription,
                    )
                }
            }

        }
    }
}

@Composable
fun NetworkImageRounded(
    modifier: Modifier = Modifier,
    url: String,
    radius: Int,
    contentDescription: String
) {
    // Idle and loading both show the same gray rounded box. No failure slot is given, so a failed
    // load leaves the area empty.
    NetworkImage(
        modifier = modifier,
        url,
        VisualTypeNetworkImage.Rounded(radius),
        contentDescription,
        idle = {
            Box(
                modifier.background(
                    colorResource(R.color.color_gray),
                    shape = RoundedCornerShape(radius)
                )
            )
        },
        loading = {
            Box(
                modifier.background(
                    colorResource(R.color.color_gray),
                    shape = RoundedCornerShape(radius)
                )
            )
        }
    )
}

@Composable
fun NetworkCircleImageWithStatuses(
    modifier: Modifier = Modifier,
    url: String,
    isFavorite: Boolean,
    isOnline: Boolean,
    contentDescription: String
) {
    // Logs at error level on every composition of this function.
    android.util.Log.e("FrescoImage", "NetworkCircleImageWithStatuses start")
    // No placeholder or failure slots are passed, so only a successful load draws anything.
    NetworkImage(
        modifier = modifier,
        url,
        VisualTypeNetworkImage.AsCircleWithStatuses(isFavorite, isOnline),
        contentDescription,
    )
}

// Emits the states of the flow returned by the block; any error ends in a Failure state.
private suspend fun executeImageLoading(block: suspend () -> Flow<NetworkImageLoadState>): Flow<NetworkImageLoadState> =
    (
        flow {
            // The block is called inside the flow, so errors thrown while it produces the upstream
            // flow are caught below as well.
            emitAll(block())
        }
            .catch {
                // The caught error is discarded and a Failure built with null is emitted instead.
                // Equal consecutive states are then dropped, and the upstream runs on the IO
                // dispatcher.
                emit(NetworkImageLoadState.Failure(null))
            }
    ).distinctUntilChanged()
        .flowOn(Dispatchers.IO)
