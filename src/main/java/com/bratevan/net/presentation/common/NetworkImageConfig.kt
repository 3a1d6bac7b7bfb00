/*
 * Pairs an image URL with the visual treatment to apply to it.
 */
package com.bratevan.net.presentation.common

data class NetworkImageConfig(
    val url: String,
    val visualTypeNetworkImage: VisualTypeNetworkImage,
)
