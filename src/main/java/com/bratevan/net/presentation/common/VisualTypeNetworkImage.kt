package com.bratevan.net.presentation.common

/**
 * Chooses how a loaded image is shaped. Only Rounded and AsCircleWithStatuses carry parameters.
 */
sealed class VisualTypeNetworkImage {

    // Default visual type
    object Default : VisualTypeNetworkImage()

    // Image as rounded
    data class Rounded(val radius: Int): VisualTypeNetworkImage()

    // Image as circular
    object AsCircle: VisualTypeNetworkImage()

    // Image as circular with statuses
    data class AsCircleWithStatuses(
        val isFavorite: Boolean,
        val isOnline: Boolean
    ): VisualTypeNetworkImage()
}
