package belrevia.feature.profile.api.domain.profile_store

import com.arkivanov.mvikotlin.extensions.coroutines.CoroutineExecutorScope
import belrevia.feature.profile.api.domain.profile_store.ProfileStore.Intent.Exit

internal class ExitIntentHandler(private val factory: ProfileStoreFactory) :
	Function2<CoroutineExecutorScope<ProfileStore.State, Msg, ProfileStore.Action, ProfileStore.Label>, ProfileStore.Intent.Exit, Unit> {

	override fun invoke(
		p1: CoroutineExecutorScope<ProfileStore.State, Msg, ProfileStore.Action, ProfileStore.Label>,
		p2: Exit,
	) {
		handleExit(p1, p2)
	}

	private fun handleExit(
		scope: CoroutineExecutorScope<ProfileStore.State, Msg, ProfileStore.Action, ProfileStore.Label>,
		intent: Exit,
	) {
		// Goes straight to the navigator without a Label and regardless of state. Pending loads
		// are neither awaited nor cancelled here.
		factory.navigator.exit()
	}

}
