package belrevia.feature.like_or_not.impl.presentation.like_button.di

import android.content.Context
import belrevia.core.utils.di.general.componentDependencies
import belrevia.feature.like_or_not.api.domain.like_button_store.LikeButtonFeatureApi
import belrevia.feature.like_or_not.api.domain.like_button_store.LikeButtonStore
import belrevia.feature.like_or_not.api.domain.like_button_store.LikeButtonStoreFactory
import com.arkivanov.mvikotlin.main.store.DefaultStoreFactory

/**
 * The like button's store, built from the registered LikeButtonDependencies. The signed-in
 * member shows in the match dialog by gender; the own profile carries no photo here.
 */
class LikeButtonComponent(dependencies: LikeButtonDependencies) : LikeButtonFeatureApi {
    override val likeButtonStore: LikeButtonStore = LikeButtonStoreFactory(
        storeFactory = DefaultStoreFactory(),
        profileProvider = object : LikeButtonStoreFactory.ProfileProvider {
            override val profile: LikeButtonStoreFactory.MyLikeProfile
                get() = LikeButtonStoreFactory.MyLikeProfile(dependencies.getMyProfileDataSource().getMyProfile().gender, null)
        },
        newsDataSource = dependencies.getGlobalNewsDataSource(),
        dispatchersProvider = dependencies.getDispatchersProvider(),
        likeOrNotRepository = dependencies.getLikeOrNotRepository(),
        chatRouter = { dependencies.getGlobalRouting().openChat(it) },
    ).create()

    val store: LikeButtonStore
        get() = likeButtonStore
}

/**
 * Keeps one like button component for the screens that show the button.
 */
object LikeButtonComponentHolder {
    private var component: LikeButtonComponent? = null

    fun get(context: Context): LikeButtonComponent = synchronized(LikeButtonComponentHolder::class.java) {
        component ?: LikeButtonComponent(
            context.componentDependencies().getDependencies(LikeButtonDependencies::class.java) as LikeButtonDependencies
        ).also { component = it }
    }
}
