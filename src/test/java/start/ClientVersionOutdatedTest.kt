/*
 * Signs in, then sets clientVersionOutdated on the backend and opens settings to trigger a
 * request. It polls Robolectric's started-activity queue until ClientVersionOutdatedActivity
 * appears and builds that activity from the intent. Clicking its button must start an intent for
 * the store page of the app's package.
 */
package start

import android.content.Intent
import android.widget.Button
import belrevia.core.utils.presentation.common.ClientVersionOutdatedActivity
import com.bratevan.net.BrateVanApplication_
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.backend.BackendStandIn

/** When the server says the app's version is no longer served, the outdated screen shows, and its button opens the store page. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BrateVanApplication_::class, qualifiers = "w400dp-h900dp")
class ClientVersionOutdatedTest {
    @Test
    fun theServersWordShowsTheOutdatedScreenWhoseButtonOpensTheStore() {
        val backend = BackendStandIn()
        val activity = StartApp.launchSignedIn(backend)
        val app = shadowOf(RuntimeEnvironment.getApplication())
        // Drains the activity starts recorded during launch, so the polling below only sees starts
        // caused by the outdated answer.
        while (app.nextStartedActivity != null) Unit
        backend.clientVersionOutdated = true
        activity.globalRouting.openSettings()
        var started: Intent? = null
        // Each poll consumes one recorded intent, so unrelated starts are skipped until the
        // outdated screen's intent comes.
        StartApp.idleUntil { started = app.nextStartedActivity; started?.component?.className == ClientVersionOutdatedActivity::class.java.name }
        assertEquals(ClientVersionOutdatedActivity::class.java.name, started?.component?.className)

        val outdated = Robolectric.buildActivity(ClientVersionOutdatedActivity::class.java, started).setup().get()
        outdated.findViewById<Button>(gayfriendly.gay.dating.app.R.id.action_button).performClick()
        // A market URI with details?id= and the package name addresses the app's store listing.
        assertEquals("market://details?id=${outdated.packageName}", app.nextStartedActivity.data.toString())
        backend.stop()
    }
}
