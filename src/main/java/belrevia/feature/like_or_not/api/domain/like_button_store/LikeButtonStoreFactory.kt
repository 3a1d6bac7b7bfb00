package belrevia.feature.like_or_not.api.domain.like_button_store

import belrevia.core.utils.DispatchersProvider
import belrevia.core.utils.domain.models.ChatInitialData
import belrevia.core.utils.domain.models.Gender
import belrevia.feature.app_events.api.domain.GlobalNewsDataSource
import belrevia.feature.like_or_not.api.domain.LikeOrNotRepository
import com.arkivanov.mvikotlin.core.store.StoreFactory

/**
 * Builds the like button store; LikeButtonStoreImpl reads what it needs from here.
 */
class LikeButtonStoreFactory(
    internal val storeFactory: StoreFactory,
    internal val profileProvider: ProfileProvider,
    internal val newsDataSource: GlobalNewsDataSource,
    internal val dispatchersProvider: DispatchersProvider,
    internal val likeOrNotRepository: LikeOrNotRepository,
    internal val chatRouter: ChatRouter,
) {
    fun create(): LikeButtonStore = LikeButtonStoreImpl(this)

    /**
     * The signed-in member as the match dialog shows it beside the liked one.
     */
    interface ProfileProvider {
        val profile: MyLikeProfile
    }

    data class MyLikeProfile(val gender: Gender, val photos: List<String>?)

    fun interface ChatRouter {
        fun openChat(initialData: ChatInitialData)
    }
}
