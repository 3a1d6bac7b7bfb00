@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package belrevia.feature.profile.api.domain.profile_store

import belrevia.feature.profile.api.domain.profile_store.ProfileStore.Action
import belrevia.feature.profile.api.domain.profile_store.ProfileStore.Label
import belrevia.feature.profile.api.domain.profile_store.ProfileStore.State
import com.arkivanov.mvikotlin.extensions.coroutines.ExecutorBuilder
import belrevia.feature.profile.api.domain.profile_store.Msg as Message

// Registers the intent handlers (intentHandlers) and the action handler (actionHandlers) of the
// profile store executor.
internal class ProfileStoreExecutorSetup(
    private val factory: ProfileStoreFactory,
) : (ExecutorBuilder<ProfileStore.Intent, Action, State, Message, Label>) -> Unit {

    /**
     * Each filter is paired with the handler of the intent it passes; keep the pairs aligned when
     * adding one.
     */
    fun configureExecutor(executorBuilder: ExecutorBuilder<ProfileStore.Intent, Action, State, Message, Label>) {
        executorBuilder.intentHandlers.add(InitIntentFilter(InitIntentHandler(factory)))
        executorBuilder.intentHandlers.add(RefreshIntentFilter(RefreshIntentHandler(factory)))
        executorBuilder.intentHandlers.add(SwitchFavoriteIntentFilter(SwitchFavoriteHandler(factory)))
        executorBuilder.intentHandlers.add(LikeIntentFilter(LikeHandler(factory)))
        // ShowContextMenuHandler, HideContextMenuHandler, BlockUserHandler,
        // CancelBlockUserIntentHandler, ShareIntentHandler and CopyUserIdIntentHandler are passed
        // as-is with no factory argument.
        executorBuilder.intentHandlers.add(ShowContextMenuIntentFilter(ShowContextMenuHandler))
        executorBuilder.intentHandlers.add(HideContextMenuIntentFilter(HideContextMenuHandler))
        executorBuilder.intentHandlers.add(ShowChatIntentFilter(ShowChatHandler(factory)))
        executorBuilder.intentHandlers.add(ComplainAboutUserIntentFilter(ComplainAboutUserHandler(factory)))
        executorBuilder.intentHandlers.add(BlockUserIntentFilter(BlockUserHandler))
        executorBuilder.intentHandlers.add(ConfirmBlockUserIntentFilter(ConfirmBlockUserIntentHandler(factory)))
        executorBuilder.intentHandlers.add(CancelBlockUserIntentFilter(CancelBlockUserIntentHandler))
        executorBuilder.intentHandlers.add(UnblockUserIntentFilter(UnblockUserIntentHandler(factory)))
        executorBuilder.intentHandlers.add(ShareIntentFilter(ShareIntentHandler))
        executorBuilder.intentHandlers.add(CopyUserIdIntentFilter(CopyUserIdIntentHandler))
        executorBuilder.intentHandlers.add(NavigateToPollsIntentFilter(NavigateToPollsIntentHandler(factory)))
        executorBuilder.intentHandlers.add(GetMoreVotedPollsIntentFilter(GetMoreVotedPollsIntentHandler(factory)))
        executorBuilder.intentHandlers.add(ExitIntentFilter(ExitIntentHandler(factory)))
        // The one action filter is added last, to actionHandlers, and gets the same factory
        // instance as the intent handlers.
        executorBuilder.actionHandlers.add(ReceiveNewsActionFilter(ReceiveNewsActionHandler(factory)))
    }

    /**
     * This lets the class be used as a builder lambda; it only forwards to configureExecutor.
     */
    override fun invoke(executorBuilder: ExecutorBuilder<ProfileStore.Intent, Action, State, Message, Label>) {
        configureExecutor(executorBuilder)
    }
}
