/*
 * Maps the navigate-to-polls intent to the factory navigator's openPolls call. It reads no state
 * and dispatches no message, so it behaves the same whatever the store holds.
 */
package belrevia.feature.profile.api.domain.profile_store

import com.arkivanov.mvikotlin.extensions.coroutines.CoroutineExecutorScope
import belrevia.feature.profile.api.domain.profile_store.ProfileStore.Intent.NavigateToPolls

internal class NavigateToPollsIntentHandler(private val factory: ProfileStoreFactory) :
	Function2<CoroutineExecutorScope<ProfileStore.State, Msg, ProfileStore.Action, ProfileStore.Label>, ProfileStore.Intent.NavigateToPolls, Unit> {

	override fun invoke(
		scope: CoroutineExecutorScope<ProfileStore.State, Msg, ProfileStore.Action, ProfileStore.Label>,
		intent: NavigateToPolls,
	) {
		handleNavigateToPolls(scope, intent)
	}

	private fun handleNavigateToPolls(
		scope: CoroutineExecutorScope<ProfileStore.State, Msg, ProfileStore.Action, ProfileStore.Label>,
		intent: NavigateToPolls,
	) {
		// Called once for each intent received, with no check against repeated taps.
		factory.navigator.openPolls()
	}

}
