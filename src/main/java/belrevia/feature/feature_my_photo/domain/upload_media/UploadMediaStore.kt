package belrevia.feature.feature_my_photo.domain.upload_media

import belrevia.core.utils.DispatchersProvider
import belrevia.feature.feature_my_photo.domain.MyPhotoDataSource
import belrevia.feature.feature_my_photo.domain.models.MediaItem
import belrevia.feature.feature_my_photo.domain.models.MediaStatus
import com.arkivanov.mvikotlin.core.store.Store
import com.arkivanov.mvikotlin.extensions.coroutines.CoroutineBootstrapper
import kotlinx.coroutines.launch

/**
 * The photo selector (gallery or camera) and the uploads it starts.
 */
interface UploadMediaStore : Store<UploadMediaStore.Intent, UploadMediaStore.State, UploadMediaStore.Label> {

    sealed class Intent {
        data object ShowSelector : Intent()
        data object HideSelector : Intent()
        data object SelectPhotoFromGallery : Intent()
        data object TakePhoto : Intent()

        /** Uploads one picture at once (a photo just taken). */
        data class UploadPhoto(val photo: String) : Intent()

        /** Uploads pictures picked in the gallery, each as background work. */
        data class UploadPhotos(val photos: List<String>) : Intent()
    }

    /**
     * loadingItems: the uploads; mainPhotoAvatarStatus: the main photo's status, null without one.
     */
    data class State(
        val isSelectorVisible: Boolean = false,
        val loadingItems: List<MediaItem> = emptyList(),
        val mainPhotoAvatarStatus: MediaStatus? = null,
    )

    /** What the screen opens for the member: the gallery's picker or the camera. */
    sealed class Label {
        data object SelectPhotoFromGallery : Label()
        data object TakePhoto : Label()
    }

    sealed class Action {
        data class UpdateItems(val items: List<MediaItem>) : Action()
        data class ChangeMainPhotoAvatarStatus(val status: MediaStatus?) : Action()
    }

    class UploadMediaBootstrapper(
        private val myPhotoDataSource: MyPhotoDataSource,
        private val uploadMediaDataSource: UploadMediaDataSource,
        dispatchersProvider: DispatchersProvider,
    ) : CoroutineBootstrapper<Action>(dispatchersProvider.main) {
        override fun invoke() {
            scope.launch {
                uploadMediaDataSource.observeMediaItems().collect { dispatch(Action.UpdateItems(it)) }
            }
            scope.launch {
                myPhotoDataSource.observeMainPhoto().collect { dispatch(Action.ChangeMainPhotoAvatarStatus(it?.status)) }
            }
        }
    }
}
