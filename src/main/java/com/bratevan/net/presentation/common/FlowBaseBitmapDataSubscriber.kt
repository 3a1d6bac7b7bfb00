/*
 * Turns a Fresco bitmap request into a StateFlow that collectors read and only this subscriber
 * writes. The state starts as Loading(0f), moves through Loading(progress) only when
 * observeLoadingProcess is true, and ends as Failure holding the data source or Success holding an
 * ImageBitmap.
 */
package com.bratevan.net.presentation.common

import android.graphics.Bitmap
import androidx.compose.ui.graphics.asImageBitmap
import com.facebook.common.references.CloseableReference
import com.facebook.datasource.DataSource
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber
import com.facebook.imagepipeline.image.CloseableBitmap
import com.facebook.imagepipeline.image.CloseableImage
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class FlowBaseBitmapDataSubscriber(
    private val observeLoadingProcess: Boolean
) : BaseBitmapDataSubscriber() {

    private val mutableState: MutableStateFlow<NetworkImageLoadState> =
        MutableStateFlow(NetworkImageLoadState.Loading(0f))
    val state: StateFlow<NetworkImageLoadState>
        get() = mutableState

    override fun onProgressUpdate(dataSource: DataSource<CloseableReference<CloseableImage>>) {
        super.onProgressUpdate(dataSource)
        if (observeLoadingProcess) {
            // With observeLoadingProcess false the state stays at Loading(0f) until a result or a
            // failure arrives.
            mutableState.value = NetworkImageLoadState.Loading(dataSource.progress)
        }
    }

    /**
     * Left empty, because Success is published only from onNewResultImpl(dataSource).
     */
    override fun onNewResultImpl(bitmap: Bitmap?) {
        // NOP
    }

    override fun onFailureImpl(dataSource: DataSource<CloseableReference<CloseableImage>>) {
        mutableState.value = NetworkImageLoadState.Failure(dataSource)
    }

    override fun onNewResultImpl(dataSource: DataSource<CloseableReference<CloseableImage>>) {
        // Results delivered before the data source finishes are ignored.
        if (dataSource.isFinished) {
            val reference = dataSource.result
            if (reference != null) {
                if (reference.get() is CloseableBitmap) {
                    val bitmap = (reference.get() as CloseableBitmap).underlyingBitmap
                    if (bitmap != null && !bitmap.isRecycled) {
                        // An immutable copy is published because the reference, and with it the
                        // pipeline's bitmap, is closed below. A recycled or non-bitmap image
                        // leaves the state unchanged.
                        val copy = bitmap.copy(bitmap.config, false)
                        mutableState.value = NetworkImageLoadState.Success(copy!!.asImageBitmap())
                    }
                }
                // Closed whether or not Success was published, so the pipeline can release the
                // image.
                CloseableReference.closeSafely(reference)
            }
        }
    }
}
