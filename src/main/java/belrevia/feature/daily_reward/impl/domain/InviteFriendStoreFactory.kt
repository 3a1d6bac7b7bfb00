/*
 * Loads the invite task once through a bootstrapper action and holds it as the whole state. The
 * copy and share intents read the current state and hand the link out as labels for the screen to
 * act on.
 */
package belrevia.feature.daily_reward.impl.domain

import belrevia.core.network.api.core.ApiResult
import belrevia.core.network.api.daily_reward.DailyRewardApiService
import belrevia.core.utils.DispatchersProvider
import belrevia.core.utils.domain.models.Gender
import belrevia.feature.daily_reward.api.domain.DailyRewardRouter
import belrevia.feature.daily_reward.api.domain.invite.InviteFriendStore
import belrevia.feature.daily_reward.api.domain.invite.InviteFriendStore.Intent
import belrevia.feature.daily_reward.api.domain.invite.InviteFriendStore.Label
import belrevia.feature.daily_reward.api.domain.invite.InviteFriendStore.State
import com.arkivanov.mvikotlin.core.store.SimpleBootstrapper
import com.arkivanov.mvikotlin.core.store.Store
import com.arkivanov.mvikotlin.core.store.StoreFactory
import com.arkivanov.mvikotlin.core.utils.ExperimentalMviKotlinApi
import com.arkivanov.mvikotlin.extensions.coroutines.coroutineExecutorFactory
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Loads the member's invite link and the task's progress on start; copy and share hand the link
 * to the screen.
 */
class InviteFriendStoreFactory(
    private val storeFactory: StoreFactory,
    private val apiService: DailyRewardApiService,
    private val dispatchersProvider: DispatchersProvider,
    private val router: DailyRewardRouter,
) {

    /**
     * Init is the bootstrapper's single action, sent when the store starts.
     */
    private sealed class Action {
        data object Init : Action()
    }

    @OptIn(ExperimentalMviKotlinApi::class)
    fun create(): InviteFriendStore =
        object : InviteFriendStore, Store<Intent, State, Label> by storeFactory.create(
            name = "InviteFriendStore",
            initialState = State(),
            bootstrapper = SimpleBootstrapper(Action.Init),
            executorFactory = coroutineExecutorFactory<Intent, Action, State, State, Label>(dispatchersProvider.main) {
                // The message type is State itself, so a successful load builds a complete new
                // State and the reducer simply takes it. On any failure nothing is dispatched and
                // the initial state remains.
                onAction<Action.Init> {
                    launch {
                        val result = withContext(dispatchersProvider.io) { apiService.getInviteFriend() }
                        if (result is ApiResult.Success) {
                            val invite = result.data
                            // Gender code 2 maps to Female and any other value to Male, and a null
                            // name becomes an empty string. For example, gender 2 with name null
                            // gives Female and "".
                            dispatch(
                                State(
                                    gender = if (invite.gender == 2) Gender.Female else Gender.Male,
                                    friendName = invite.name.orEmpty(),
                                    link = invite.link,
                                    message = invite.message,
                                    taskName = invite.taskName,
                                    taskDescription = invite.taskDescription,
                                    progress = invite.progress,
                                    taskCompleted = invite.taskCompleted,
                                )
                            )
                        }
                    }
                }
                // Reads the link from the state at the moment of the intent, so before a
                // successful load it publishes the initial state's link.
                onIntent<Intent.CopyLink> { publish(Label.CopyLink(state().link)) }
                // Publishes the name, message and link together for the screen to share.
                onIntent<Intent.Shared> { state().run { publish(Label.ShareLink(friendName, message, link)) } }
                onIntent<Intent.Exit> { router.exit() }
            },
            reducer = { msg -> msg },
        ) {}
}
