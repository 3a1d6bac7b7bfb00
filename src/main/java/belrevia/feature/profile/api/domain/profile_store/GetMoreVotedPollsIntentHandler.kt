/*
 * Handles the request for more voted polls by passing the scope to the factory's loadVotedPolls.
 * Init, Refresh and a successful unblock make the same call, so this handler keeps no paging state
 * of its own.
 */
package belrevia.feature.profile.api.domain.profile_store

import com.arkivanov.mvikotlin.extensions.coroutines.CoroutineExecutorScope
import belrevia.feature.profile.api.domain.profile_store.ProfileStore.Intent.GetMoreVotedPolls

internal class GetMoreVotedPollsIntentHandler(private val factory: ProfileStoreFactory) :
	Function2<CoroutineExecutorScope<ProfileStore.State, Msg, ProfileStore.Action, ProfileStore.Label>, ProfileStore.Intent.GetMoreVotedPolls, Unit> {

	override fun invoke(
		scope: CoroutineExecutorScope<ProfileStore.State, Msg, ProfileStore.Action, ProfileStore.Label>,
		intent: GetMoreVotedPolls,
	) {
		handleGetMoreVotedPolls(scope, intent)
	}

	/**
	 * Запрашивает следующую страницу с проголосовавшими опросами.
	 * */

	private fun handleGetMoreVotedPolls(
		scope: CoroutineExecutorScope<ProfileStore.State, Msg, ProfileStore.Action, ProfileStore.Label>,
		intent: GetMoreVotedPolls,
	) {
		// There is no guard here, so each intent leads to exactly one call.
		factory.loadVotedPolls(scope)
	}

}
