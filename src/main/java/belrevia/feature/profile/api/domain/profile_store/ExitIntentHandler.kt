/*
 * Turns the exit intent into a call to the factory navigator's exit, without reading or changing
 * store state.
 */
package belrevia.feature.profile.api.domain.profile_store

import com.arkivanov.mvikotlin.extensions.coroutines.CoroutineExecutorScope
import belrevia.feature.profile.api.domain.profile_store.ProfileStore.Intent.Exit

internal class ExitIntentHandler(private val factory: ProfileStoreFactory) :
	Function2<CoroutineExecutorScope<ProfileStore.State, Msg, ProfileStore.Action, ProfileStore.Label>, ProfileStore.Intent.Exit, Unit> {

	override fun invoke(
		scope: CoroutineExecutorScope<ProfileStore.State, Msg, ProfileStore.Action, ProfileStore.Label>,
		intent: Exit,
	) {
		handleExit(scope, intent)
	}

	private fun handleExit(
		scope: CoroutineExecutorScope<ProfileStore.State, Msg, ProfileStore.Action, ProfileStore.Label>,
		intent: Exit,
	) {
		// Runs directly within the intent handling, with no coroutine launched and no message
		// dispatched, so the store state stays as it was.
		factory.navigator.exit()
	}

}
