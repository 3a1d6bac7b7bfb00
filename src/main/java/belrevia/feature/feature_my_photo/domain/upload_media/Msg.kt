/*
 * Messages for the upload store's reducer: the upload list, whether the selector is shown, and the
 * main photo's status, which is null when there is no main photo.
 */
package belrevia.feature.feature_my_photo.domain.upload_media

import belrevia.feature.feature_my_photo.domain.models.MediaItem
import belrevia.feature.feature_my_photo.domain.models.MediaStatus

internal sealed class Msg {
    data class UpdateLoadingItems(val items: List<MediaItem>) : Msg()
    data class SwitchSelectorVisibility(val isVisible: Boolean) : Msg()
    data class MainPhotoAvatarStatus(val status: MediaStatus?) : Msg()
}
