/*
 * Unblocks the user whose profile is open. The user id comes from the store's initial data, and
 * the repository's unblockUser flow is collected on the factory's IO dispatcher. Every Success
 * result reloads the profile, polls and voted polls, while any other result is ignored. Unlike
 * blocking, no confirmation step or dialog message is involved.
 */
package belrevia.feature.profile.api.domain.profile_store

import com.arkivanov.mvikotlin.extensions.coroutines.CoroutineExecutorScope
import belrevia.core.network.api.core.ApiResult
import belrevia.feature.profile.api.domain.profile_store.ProfileStore.Intent.UnblockUser
import kotlinx.coroutines.launch

internal class UnblockUserIntentHandler(private val factory: ProfileStoreFactory) :
	Function2<CoroutineExecutorScope<ProfileStore.State, Msg, ProfileStore.Action, ProfileStore.Label>, ProfileStore.Intent.UnblockUser, Unit> {

	override fun invoke(
		scope: CoroutineExecutorScope<ProfileStore.State, Msg, ProfileStore.Action, ProfileStore.Label>,
		intent: UnblockUser,
	) {
		handleUnblockUser(scope, intent)
	}

	private fun handleUnblockUser(
		scope: CoroutineExecutorScope<ProfileStore.State, Msg, ProfileStore.Action, ProfileStore.Label>,
		intent: UnblockUser,
	) {
		// With no initial data the intent does nothing.
		scope.state().initialData?.let { initialData ->
			val userId = initialData.userId
			scope.launch(context = factory.dispatchers.io) {
				factory.repository.unblockUser(userId)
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
		// A success refreshes all three sections, since the unblock can change what the profile,
		// polls and voted polls show.
		when (result) {
			is ApiResult.Success -> {
				factory.loadProfile(scope)
				factory.loadPolls(scope)
				factory.loadVotedPolls(scope)
			}
			else -> {}
		}
	}
}
