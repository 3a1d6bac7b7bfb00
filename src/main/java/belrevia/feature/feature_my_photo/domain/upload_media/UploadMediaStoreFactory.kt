/*
 * Builds an MVIKotlin store for uploading photos, run on the main dispatcher. Intents open or
 * close a source selector, hand gallery and camera requests to the UI as labels, and pass photos
 * to the upload data source. A bootstrapper built from both data sources emits actions with
 * loading items and the main photo avatar status. The reducer is the only place state changes, and
 * each Msg copies one State field.
 */
package belrevia.feature.feature_my_photo.domain.upload_media

import com.arkivanov.mvikotlin.core.store.Store
import com.arkivanov.mvikotlin.core.store.StoreFactory
import com.arkivanov.mvikotlin.extensions.coroutines.coroutineExecutorFactory
import belrevia.core.utils.DispatchersProvider
import belrevia.feature.feature_my_photo.domain.MyPhotoDataSource
import belrevia.feature.feature_my_photo.domain.upload_media.UploadMediaStore.Action
import belrevia.feature.feature_my_photo.domain.upload_media.UploadMediaStore.Intent
import belrevia.feature.feature_my_photo.domain.upload_media.UploadMediaStore.Label
import belrevia.feature.feature_my_photo.domain.upload_media.UploadMediaStore.State
import belrevia.feature.feature_my_photo.domain.upload_media.UploadMediaStore.UploadMediaBootstrapper
import kotlinx.coroutines.launch

class UploadMediaStoreFactory(
    private val storeFactory: StoreFactory,
    private val myPhotoDataSource: MyPhotoDataSource,
    private val uploadMediaDataSource: UploadMediaDataSource,
    private val dispatchersProvider: DispatchersProvider
) {
    /**
     * The anonymous object delegates every Store member to the created store and only adds the
     * UploadMediaStore type. Because autoInit is true, the bootstrapper starts when the store is
     * created, with no separate init call.
     */
    fun create(): UploadMediaStore =
        object : UploadMediaStore, Store<Intent, State, Label> by storeFactory.create(
            name = "UploadMediaStoreFactory",
            autoInit = true,
            initialState = State(),
            bootstrapper = UploadMediaBootstrapper(
                myPhotoDataSource,
                uploadMediaDataSource,
                dispatchersProvider
            ),
            executorFactory = coroutineExecutorFactory<Intent, Action, State, Msg, Label>(dispatchersProvider.main) {
                onIntent<Intent.ShowSelector> {
                    dispatch(Msg.SwitchSelectorVisibility(isVisible = true))
                }
                onIntent<Intent.HideSelector> {
                    dispatch(Msg.SwitchSelectorVisibility(isVisible = false))
                }
                // Choosing a source closes the selector, and the label tells the UI to open the
                // gallery, since the store cannot do that itself.
                onIntent<Intent.SelectPhotoFromGallery> {
                    dispatch(Msg.SwitchSelectorVisibility(isVisible = false))
                    publish(Label.SelectPhotoFromGallery)
                }
                onIntent<Intent.TakePhoto> {
                    dispatch(Msg.SwitchSelectorVisibility(isVisible = false))
                    publish(Label.TakePhoto)
                }
                // The upload runs in a coroutine in the executor's scope, so the intent handler
                // returns without waiting for it.
                onIntent<Intent.UploadPhoto> {
                    launch { uploadMediaDataSource.uploadPhoto(it.photo) }
                }
                onIntent<Intent.UploadPhotos> {
                    // Unlike UploadPhoto, the whole batch is passed on right away, with no
                    // coroutine launched here.
                    uploadMediaDataSource.enqueueUploads(it.photos)
                }
                onAction<Action.UpdateItems> {
                    // Each action replaces the whole loadingItems list instead of merging into it.
                    dispatch(Msg.UpdateLoadingItems(items = it.items))
                }
                onAction<Action.ChangeMainPhotoAvatarStatus> {
                    dispatch(Msg.MainPhotoAvatarStatus(it.status))
                }
            },
            reducer = { msg ->
                when (msg) {
                    is Msg.UpdateLoadingItems -> copy(loadingItems = msg.items)
                    is Msg.SwitchSelectorVisibility -> copy(
                        isSelectorVisible = msg.isVisible
                    )
                    is Msg.MainPhotoAvatarStatus -> copy(
                        mainPhotoAvatarStatus = msg.status
                    )
                }
            }
        ) {}
}
