/*
 * Sends a debug log and its reason to the member API without blocking the caller. Each sendLog
 * call starts a coroutine on the application coroutine scope using the IO dispatcher.
 */
package belrevia.feature.debug_logger.impl.data

import belrevia.core.network.api.member.MemberApiService
import belrevia.core.utils.api.ApplicationCoroutineScope
import belrevia.core.utils.api.DispatchersProvider
import belrevia.feature.debug_logger.api.domain.DebugLoggerDataSource
import kotlinx.coroutines.launch

internal class DebugLoggerDataSourceImpl(
    private val memberApiService: MemberApiService,
    private val dispatchersProvider: DispatchersProvider,
    private val applicationCoroutineScope: ApplicationCoroutineScope
) : DebugLoggerDataSource {
    override fun sendLog(log: String, reason: String) {
        // The call returns at once and ignores whatever the API call returns, so callers get no
        // result or error back.
        applicationCoroutineScope.launch(dispatchersProvider.io) {
            memberApiService.sendLog(log = log, reason = reason)
        }
    }
}
