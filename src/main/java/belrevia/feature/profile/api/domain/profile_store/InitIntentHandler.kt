/*
 * Starts the profile screen for the given initial data. If the store has no initial data yet, or
 * holds it for a different user id, it stores the new data and then loads the profile, polls and
 * voted polls through the factory.
 */
package belrevia.feature.profile.api.domain.profile_store

import com.arkivanov.mvikotlin.extensions.coroutines.CoroutineExecutorScope
import belrevia.feature.profile.api.domain.profile_store.ProfileStore.Intent.Init

internal class InitIntentHandler(private val factory: ProfileStoreFactory) :
	Function2<CoroutineExecutorScope<ProfileStore.State, Msg, ProfileStore.Action, ProfileStore.Label>, ProfileStore.Intent.Init, Unit> {

	override fun invoke(
		scope: CoroutineExecutorScope<ProfileStore.State, Msg, ProfileStore.Action, ProfileStore.Label>,
		intent: Init,
	) {
		handleInit(scope, intent)
	}

	/**
	 * Перезапускает сторы на страице если открываем страницу с новыми данными. */

	private fun handleInit(
		scope: CoroutineExecutorScope<ProfileStore.State, Msg, ProfileStore.Action, ProfileStore.Label>,
		intent: Init,
	) {
		// Example: Init for user A followed by another Init for A does nothing the second time,
		// while a later Init for user B reloads everything.
		if (scope.state().initialData == null || scope.state().initialData?.userId != intent.initialData.userId) {
			scope.dispatch(Msg.Init(intent.initialData))
			factory.loadProfile(scope)
			factory.loadPolls(scope)
			factory.loadVotedPolls(scope)
		}
	}
}
