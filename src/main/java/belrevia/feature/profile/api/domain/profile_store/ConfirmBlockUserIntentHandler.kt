/*
 * Blocks the user whose profile is open once the block is confirmed. It takes the user id from the
 * store's initial data and hides the confirmation dialog. It then collects the repository's
 * blockUser flow on the factory's IO dispatcher. Each Success result reloads the profile through
 * the factory, and any other result is dropped.
 */
package belrevia.feature.profile.api.domain.profile_store

import com.arkivanov.mvikotlin.extensions.coroutines.CoroutineExecutorScope
import belrevia.core.network.api.core.ApiResult
import belrevia.feature.profile.api.domain.profile_store.ProfileStore.Intent.ConfirmBlockUser
import kotlinx.coroutines.launch

internal class ConfirmBlockUserIntentHandler(private val factory: ProfileStoreFactory) :
	Function2<CoroutineExecutorScope<ProfileStore.State, Msg, ProfileStore.Action, ProfileStore.Label>, ProfileStore.Intent.ConfirmBlockUser, Unit> {

	override fun invoke(
		scope: CoroutineExecutorScope<ProfileStore.State, Msg, ProfileStore.Action, ProfileStore.Label>,
		intent: ConfirmBlockUser,
	) {
		handleConfirmBlockUser(scope, intent)
	}

	private fun handleConfirmBlockUser(
		scope: CoroutineExecutorScope<ProfileStore.State, Msg, ProfileStore.Action, ProfileStore.Label>,
		intent: ConfirmBlockUser,
	) {
		// With no initial data nothing happens, and the dialog is not hidden either.
		scope.state().initialData?.let { initialData ->
			val userId = initialData.userId
			scope.dispatch(Msg.ConfirmBlockUserVisible(false))
			// The dialog is hidden before the request starts, so it closes even if the request
			// fails.
			scope.launch(context = factory.dispatchers.io) {
				factory.repository.blockUser(userId)
					.collect { result ->
						handleResult(result, scope)
					}
			}
		}
	}

	private fun handleResult(
		result: ApiResult<Unit>,
		scope: CoroutineExecutorScope<ProfileStore.State, Msg, ProfileStore.Action, ProfileStore.Label>
	) {
		if (result is ApiResult.Success) factory.loadProfile(scope)
		else Unit
	}

}
