package belrevia.core.utils.impl

import belrevia.core.utils.DispatchersProvider
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

class DispatchersProviderImpl : DispatchersProvider {
    /**
     * Immediate on the main thread: a binding started in onStart is collecting before onResume
     * sends its first event.
     */
    override val main: CoroutineDispatcher = Dispatchers.Main.immediate
    override val io: CoroutineDispatcher = Dispatchers.IO
}
