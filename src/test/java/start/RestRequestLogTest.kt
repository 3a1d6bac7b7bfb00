package start

import android.content.pm.ApplicationInfo
import belrevia.core.utils.InteropLegacyApplication
import com.bratevan.net.BrateVanApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import standin.backend.BackendStandIn
import java.util.concurrent.Executors

/** The app as a debug build (debuggable), the build whose REST calls are logged. */
class DebugBuildApplication : BrateVanApplication() {
    override fun onCreate() {
        applicationInfo.flags = applicationInfo.flags or ApplicationInfo.FLAG_DEBUGGABLE
        super.onCreate()
    }
}

/**
 * A debug build writes each REST call of the start into the app database's REST log, and the log
 * reads them back, newest first.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = DebugBuildApplication::class, qualifiers = "w360dp-h640dp")
class RestRequestLogTest {
    @Test
    fun startCallsAreLogged() {
        val backend = BackendStandIn()
        StartApp.launchSignedIn(backend)
        val dao = (RuntimeEnvironment.getApplication() as InteropLegacyApplication).getRestRequestsDao()
        // Room reads off the main thread.
        val rows = Executors.newSingleThreadExecutor().submit<List<belrevia.core.utils.database.restlogging.JustRestRequests>> { dao.getAll() }.get()

        val profile = rows.first { it.title == "Member/GetMyProfile" }
        assertEquals("Member", profile.service)
        assertEquals("GetMyProfile", profile.task)
        assertTrue(profile.request.orEmpty().contains("task=GetMyProfile"))
        assertTrue(profile.responseBody.orEmpty().isNotEmpty())
        assertEquals(rows.map { it.id }.sortedDescending(), rows.map { it.id })
        backend.stop()
    }
}
