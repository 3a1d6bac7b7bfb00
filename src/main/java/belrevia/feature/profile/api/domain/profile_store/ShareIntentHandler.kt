/*
 * Answers a share intent by publishing a Share label built from the loaded profile's shareInfo.
 * Its url goes to the label's url and its text to the label's message.
 */
package belrevia.feature.profile.api.domain.profile_store

import com.arkivanov.mvikotlin.extensions.coroutines.CoroutineExecutorScope
import belrevia.feature.profile.api.domain.profile_store.ProfileStore.Intent.Share

internal object ShareIntentHandler : (CoroutineExecutorScope<ProfileStore.State, Msg, ProfileStore.Action, ProfileStore.Label>, Share) -> Unit {

	override fun invoke(
		scope: CoroutineExecutorScope<ProfileStore.State, Msg, ProfileStore.Action, ProfileStore.Label>,
		intent: Share,
	) {
		handleShare(scope, intent)
	}

	private fun handleShare(
		scope: CoroutineExecutorScope<ProfileStore.State, Msg, ProfileStore.Action, ProfileStore.Label>,
		intent: Share,
	) {
		// Without a loaded profile, no label is published and the intent has no effect.
		scope.state().profile?.let { myProfileUiModel ->
			scope.publish(
				ProfileStore.Label.Share(
					url = myProfileUiModel.shareInfo.url,
					message = myProfileUiModel.shareInfo.text,
				)
			)
		}
	}
}
