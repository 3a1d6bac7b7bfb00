package belrevia.feature.feature_my_photo.domain.models

/**
 * One of the member's photos, or an upload of one while it runs (its id is then a temporary one).
 */
data class MediaItem(
    val id: String,
    val type: MediaType,
    val status: MediaStatus,
)

sealed class MediaType {
    /** originalUri is the picture shown in the list, fullPhotoUri the full-size one. */
    data class Photo(val originalUri: String, val fullPhotoUri: String) : MediaType()

    data object Video : MediaType()
}

sealed class MediaStatus {
    /** An upload's progress in percent. */
    data class Loading(val progress: Int) : MediaStatus()

    /** Sent; the server is taking it. */
    data object Processing : MediaStatus()

    /** At the server, not checked by its moderators yet. */
    data object NotApproved : MediaStatus()

    data object Approved : MediaStatus()

    data class Error(val message: String) : MediaStatus()
}
