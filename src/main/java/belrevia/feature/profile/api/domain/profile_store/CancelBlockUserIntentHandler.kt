/*
 * Handles the cancel-block intent by hiding the block confirmation. It dispatches one message that
 * sets its visibility to false, with no network call, navigation or label.
 */
package belrevia.feature.profile.api.domain.profile_store

import com.arkivanov.mvikotlin.extensions.coroutines.CoroutineExecutorScope
import belrevia.feature.profile.api.domain.profile_store.ProfileStore.Intent.CancelBlockUser

/**
 * A stateless singleton, so the same instance can be shared by every store that registers it.
 */
internal object CancelBlockUserIntentHandler : (CoroutineExecutorScope<ProfileStore.State, Msg, ProfileStore.Action, ProfileStore.Label>, CancelBlockUser) -> Unit {

	override fun invoke(
		scope: CoroutineExecutorScope<ProfileStore.State, Msg, ProfileStore.Action, ProfileStore.Label>,
		intent: CancelBlockUser,
	) {
		handleCancelBlockUser(scope, intent)
	}

	private fun handleCancelBlockUser(
		scope: CoroutineExecutorScope<ProfileStore.State, Msg, ProfileStore.Action, ProfileStore.Label>,
		intent: CancelBlockUser,
	) {
		scope.dispatch(Msg.ConfirmBlockUserVisible(false))
	}

}
