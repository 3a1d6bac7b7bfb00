/*
 * Keeps the member's photo list, the main photo's id and the last error. The bootstrapper asks the
 * profile to refresh, then collects the photo and main-photo flows and dispatches each value as an
 * Action. The executor passes each Action on as the matching Msg, and the reducer copies it into
 * the state. SetMainPhoto only calls the data source; the new main photo reaches the state through
 * the main-photo flow.
 */
package belrevia.feature.feature_my_photo.domain

import belrevia.core.utils.DispatchersProvider
import belrevia.feature.feature_my_photo.domain.models.MediaItem
import belrevia.feature.my_profile_api.domain.MyProfileDataSource
import com.arkivanov.mvikotlin.core.store.Store
import com.arkivanov.mvikotlin.core.store.StoreFactory
import com.arkivanov.mvikotlin.extensions.coroutines.coroutineBootstrapper
import com.arkivanov.mvikotlin.extensions.coroutines.coroutineExecutorFactory
import belrevia.core.network.api.core.ApiResult
import kotlinx.coroutines.launch

/**
 * The my-photos screen: the member's photos and uploads, the main one marked; another one made
 * the main photo.
 */
interface MyPhotoStore : Store<MyPhotoStore.Intent, MyPhotoStore.State, Nothing> {

    sealed class Intent {
        data class SetMainPhoto(val id: String) : Intent()
    }

    data class State(
        val photos: List<MediaItem> = emptyList(),
        val mainPhotoId: String? = null,
        val error: String? = null,
    )
}

class MyPhotoStoreFactory(
    private val storeFactory: StoreFactory,
    private val myPhotoDataSource: MyPhotoDataSource,
    private val myProfileDataSource: MyProfileDataSource,
    private val dispatchersProvider: DispatchersProvider,
) {
    /**
     * Messages to the reducer, the only place where the state changes.
     */
    private sealed class Msg {
        data class Photos(val photos: List<MediaItem>) : Msg()
        data class MainPhoto(val id: String?) : Msg()
        data class Error(val message: String?) : Msg()
    }

    /**
     * Actions come only from the bootstrapper and mirror the first two messages.
     */
    private sealed class Action {
        data class Photos(val photos: List<MediaItem>) : Action()
        data class MainPhoto(val id: String?) : Action()
    }

    fun create(): MyPhotoStore =
        object : MyPhotoStore, Store<MyPhotoStore.Intent, MyPhotoStore.State, Nothing> by storeFactory.create(
            name = "MyPhotoStore",
            initialState = MyPhotoStore.State(),
            bootstrapper = coroutineBootstrapper(dispatchersProvider.main) {
                // the profile's photos as they are now, and again after each change
                myProfileDataSource.updateMyProfile()
                launch { myPhotoDataSource.observePhotos().collect { dispatch(Action.Photos(it)) } }
                // Only the id is kept. A null main photo gives a null mainPhotoId, which matches
                // no photo's id.
                launch { myPhotoDataSource.observeMainPhoto().collect { dispatch(Action.MainPhoto(it?.id)) } }
            },
            executorFactory = coroutineExecutorFactory<MyPhotoStore.Intent, Action, MyPhotoStore.State, Msg, Nothing>(dispatchersProvider.main) {
                onAction<Action.Photos> { dispatch(Msg.Photos(it.photos)) }
                onAction<Action.MainPhoto> { dispatch(Msg.MainPhoto(it.id)) }
                // Each intent launches its own call; an earlier call that is still running is not
                // cancelled.
                onIntent<MyPhotoStore.Intent.SetMainPhoto> {
                    launch {
                        val result = myPhotoDataSource.setMainPhoto(it.id)
                        // A ServiceError puts its message in the state. Any other result, success
                        // included, dispatches null and clears an earlier error.
                        dispatch(Msg.Error((result as? ApiResult.ServiceError)?.message))
                    }
                }
            },
            reducer = { msg ->
                when (msg) {
                    is Msg.Photos -> copy(photos = msg.photos)
                    is Msg.MainPhoto -> copy(mainPhotoId = msg.id)
                    is Msg.Error -> copy(error = msg.message)
                }
            },
        ) {}
}
