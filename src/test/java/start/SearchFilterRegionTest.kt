package start

import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performClick
import com.bratevan.net.BrateVanApplication_
import gayfriendly.gay.dating.app.R
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.backend.BackendStandIn
import start.StartApp.Companion.has

/**
 * The members search's filter: its region row shows the member's region and opens the server's
 * regions; the one picked is saved at the server, and the search lists that region's members.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = BrateVanApplication_::class, qualifiers = "w400dp-h2000dp")
class SearchFilterRegionTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun pickedRegionIsSavedAndSearched() {
        val backend = BackendStandIn()
        val activity = StartApp.launchSignedIn(backend)
        StartApp.idleUntil { compose.waitForIdle(); compose.has("Anna, 27") }
        activity.globalRouting.openSearch()
        StartApp.idleUntil { compose.waitForIdle(); compose.has("Region: Berlin") }
        compose.onNode(hasText("Region: Berlin")).performClick()
        StartApp.idleUntil { compose.waitForIdle(); compose.has("Paris") }
        compose.onNode(hasText("Paris")).performClick()
        StartApp.idleUntil { compose.waitForIdle(); compose.has("Region: Paris") }
        compose.onNode(hasText(activity.getString(R.string.b), ignoreCase = true) and hasClickAction()).performClick()
        // Anna lives in Berlin: nobody in Paris
        StartApp.idleUntil { compose.waitForIdle(); compose.has("Nobody matches your search") }
        assertTrue(compose.has("Nobody matches your search") && !compose.has("Anna, 27"))
        backend.stop()
    }
}
