package belrevia.core.utils

import kotlinx.coroutines.CoroutineDispatcher

/**
 * The dispatchers the app runs its coroutines on, handed in so that tests can swap them.
 */
interface DispatchersProvider {
    val main: CoroutineDispatcher
    val io: CoroutineDispatcher
}
