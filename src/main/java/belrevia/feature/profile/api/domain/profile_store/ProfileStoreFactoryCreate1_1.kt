@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package belrevia.feature.profile.api.domain.profile_store

import belrevia.feature.profile.api.domain.profile_store.ProfileStore.Action
import belrevia.feature.profile.api.domain.profile_store.ProfileStore.Label
import belrevia.feature.profile.api.domain.profile_store.ProfileStore.State
import com.arkivanov.mvikotlin.extensions.coroutines.ExecutorBuilder
import belrevia.feature.profile.api.domain.profile_store.Msg as Message

// Registers the intent handlers (b()) and the action handler (a()) of the profile store executor.
internal class ProfileStoreFactoryCreate1_1(
    private val factory: ProfileStoreFactory,
) : (ExecutorBuilder<ProfileStore.Intent, Action, State, Message, Label>) -> Unit {

    /**
     * Each filter index is paired with the handler of the same index; keep the pairs aligned when
     * adding one.
     */
    fun configureExecutor(executorBuilder: ExecutorBuilder<ProfileStore.Intent, Action, State, Message, Label>) {
        executorBuilder.intentHandlers.add(InitIntentFilter(ProfileStoreFactoryCreate1_1_1(factory)))
        executorBuilder.intentHandlers.add(RefreshIntentFilter(ProfileStoreFactoryCreate1_1_2(factory)))
        executorBuilder.intentHandlers.add(SwitchFavoriteIntentFilter(ProfileStoreFactoryCreate1_1_3(factory)))
        executorBuilder.intentHandlers.add(LikeIntentFilter(ProfileStoreFactoryCreate1_1_4(factory)))
        // Handlers 5, 6, 9, 11, 13 and 14 are passed as-is with no factory argument.
        executorBuilder.intentHandlers.add(ShowContextMenuIntentFilter(ProfileStoreFactoryCreate1_1_5))
        executorBuilder.intentHandlers.add(HideContextMenuIntentFilter(ProfileStoreFactoryCreate1_1_6))
        executorBuilder.intentHandlers.add(ShowChatIntentFilter(ProfileStoreFactoryCreate1_1_7(factory)))
        executorBuilder.intentHandlers.add(ComplainAboutUserIntentFilter(ProfileStoreFactoryCreate1_1_8(factory)))
        executorBuilder.intentHandlers.add(BlockUserIntentFilter(ProfileStoreFactoryCreate1_1_9))
        executorBuilder.intentHandlers.add(ConfirmBlockUserIntentFilter(ProfileStoreFactoryCreate1_1_10(factory)))
        executorBuilder.intentHandlers.add(CancelBlockUserIntentFilter(ProfileStoreFactoryCreate1_1_11))
        executorBuilder.intentHandlers.add(UnblockUserIntentFilter(ProfileStoreFactoryCreate1_1_12(factory)))
        executorBuilder.intentHandlers.add(ShareIntentFilter(ProfileStoreFactoryCreate1_1_13))
        executorBuilder.intentHandlers.add(CopyUserIdIntentFilter(ProfileStoreFactoryCreate1_1_14))
        executorBuilder.intentHandlers.add(NavigateToPollsIntentFilter(ProfileStoreFactoryCreate1_1_15(factory)))
        executorBuilder.intentHandlers.add(GetMoreVotedPollsIntentFilter(ProfileStoreFactoryCreate1_1_16(factory)))
        executorBuilder.intentHandlers.add(ExitIntentFilter(ProfileStoreFactoryCreate1_1_17(factory)))
        // The one action filter is added last, to a(), and gets the same factory instance as the
        // intent handlers.
        executorBuilder.actionHandlers.add(ReceiveNewsActionFilter(ProfileStoreFactoryCreate1_1_18(factory)))
    }

    /**
     * This lets the class be used as a builder lambda; it only forwards to configureExecutor.
     */
    override fun invoke(executorBuilder: ExecutorBuilder<ProfileStore.Intent, Action, State, Message, Label>) {
        configureExecutor(executorBuilder)
    }
}
