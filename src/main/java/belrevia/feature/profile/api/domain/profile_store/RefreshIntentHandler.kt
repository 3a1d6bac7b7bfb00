/*
 * Handles a refresh by asking the factory to reload the profile, polls and voted polls in turn
 * with the same scope. Unlike Init, it runs even when the initial data has not changed.
 */
package belrevia.feature.profile.api.domain.profile_store

import com.arkivanov.mvikotlin.extensions.coroutines.CoroutineExecutorScope
import belrevia.feature.profile.api.domain.profile_store.ProfileStore.Intent.Refresh

internal class RefreshIntentHandler(private val factory: ProfileStoreFactory) :
	Function2<CoroutineExecutorScope<ProfileStore.State, Msg, ProfileStore.Action, ProfileStore.Label>, ProfileStore.Intent.Refresh, Unit> {

	override fun invoke(
		scope: CoroutineExecutorScope<ProfileStore.State, Msg, ProfileStore.Action, ProfileStore.Label>,
		intent: Refresh,
	) {
		handleRefresh(scope, intent)
	}

	/***
	 * Запрашивает новые данные с сервера. */

	private fun handleRefresh(
		scope: CoroutineExecutorScope<ProfileStore.State, Msg, ProfileStore.Action, ProfileStore.Label>,
		intent: Refresh,
	) {
		// The three calls are made back to back, with no check of the current state.
		factory.loadProfile(scope)
		factory.loadPolls(scope)
		factory.loadVotedPolls(scope)
	}

}
