/*
 * Answers a copy-id intent by publishing a CopyUserId label that carries the loaded profile's
 * userId. The copy itself is left to whoever collects the store's labels.
 */
package belrevia.feature.profile.api.domain.profile_store

import com.arkivanov.mvikotlin.extensions.coroutines.CoroutineExecutorScope
import belrevia.feature.profile.api.domain.profile_store.ProfileStore.Intent.CopyUserId

internal object CopyUserIdIntentHandler :
	Function2<CoroutineExecutorScope<ProfileStore.State, Msg, ProfileStore.Action, ProfileStore.Label>, ProfileStore.Intent.CopyUserId, Unit> {

	override fun invoke(
		scope: CoroutineExecutorScope<ProfileStore.State, Msg, ProfileStore.Action, ProfileStore.Label>,
		intent: CopyUserId,
	) {
		handleCopyUserId(scope, intent)
	}

	private fun handleCopyUserId(
		scope: CoroutineExecutorScope<ProfileStore.State, Msg, ProfileStore.Action, ProfileStore.Label>,
		intent: CopyUserId,
	) {
		// While no profile is loaded, the intent is silently ignored and no label is published.
		scope.state().profile?.let { myProfileUiModel ->
			scope.publish(
				ProfileStore.Label.CopyUserId(
					text = myProfileUiModel.userId,
				)
			)
		}
	}
}
