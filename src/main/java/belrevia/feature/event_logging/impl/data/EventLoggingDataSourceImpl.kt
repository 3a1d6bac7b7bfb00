package belrevia.feature.event_logging.impl.data

import android.content.Context
import android.util.Log
import belrevia.core.network.api.member.MemberApiService
import belrevia.core.network.api.user.UserApiService
import belrevia.core.utils.DispatchersProvider
import belrevia.core.utils.coroutine.ApplicationCoroutineScope
import belrevia.feature.app_events.api.domain.GlobalNewsDataSource
import belrevia.feature.event_logging.api.domain.EventLoggingDataSource

/**
 * The app's event logging. The analytics services it reports to are stand-ins here: the member
 * identified after a sign-in is written to the Android log, and no analytics service is called.
 */
class EventLoggingDataSourceImpl(
    private val context: Context,
    private val source: GlobalNewsDataSource,
    private val service: MemberApiService,
    private val userService: UserApiService,
    private val dispatchers: DispatchersProvider,
    private val scope: ApplicationCoroutineScope,
) : EventLoggingDataSource {

    override fun identifyUser(memberId: Int, name: String) {
        Log.i("EventLogging", "identify $memberId $name")
    }
}
