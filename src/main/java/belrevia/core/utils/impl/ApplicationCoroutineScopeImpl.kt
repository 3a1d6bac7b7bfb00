/*
 * Main-thread application scope: SupervisorJob stops one failed child from cancelling the others,
 * and Main.immediate runs at once when already on the main thread.
 */
package belrevia.core.utils.impl

import belrevia.core.utils.api.ApplicationCoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlin.coroutines.CoroutineContext

internal class ApplicationCoroutineScopeImpl : ApplicationCoroutineScope {

    override val coroutineContext: CoroutineContext = SupervisorJob() + Dispatchers.Main.immediate
}
