/*
 * States of a network image load. FlowBaseBitmapDataSubscriber puts the data source in Failure and
 * a bitmap copy in Success.
 */
package com.bratevan.net.presentation.common

import androidx.compose.ui.graphics.ImageBitmap

sealed class NetworkImageLoadState {
    data class Failure(val data: Any?) : NetworkImageLoadState()
    object Idle : NetworkImageLoadState()
    data class Loading(val progress: Float) : NetworkImageLoadState()

    data class Success(val imageBitmap: ImageBitmap?) : NetworkImageLoadState()
}
