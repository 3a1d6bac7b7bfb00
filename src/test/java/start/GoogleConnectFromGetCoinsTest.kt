/*
 * Opens the carousel's free-coins list and taps the Google connect item, then catches the sign-in
 * activity the app starts for a result through Robolectric's activity shadow. A cancelled result
 * with no data is fed back, the main looper and Compose are settled, and the unchanged balance and
 * still-offered item show nothing was granted.
 */
package start

import android.app.Activity
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performClick
import belrevia.core.utils.presentation.common.privilege_carousel.PrivilegeCarouselItem
import com.bratevan.net.BrateVanApplication_
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.backend.BackendStandIn

/**
 * Get coins' Google way starts Google's sign-in (the real play-services-auth client); on a device
 * without a Google account no account comes back, so nothing is verified and no coins are given.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = BrateVanApplication_::class, qualifiers = "w400dp-h900dp")
class GoogleConnectFromGetCoinsTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private fun has(text: String) = compose.onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isNotEmpty()

    @Test
    fun withoutAGoogleAccountNothingIsConnected() {
        val backend = BackendStandIn()
        val activity = StartApp.launchSignedIn(backend)
        activity.globalRouting.openPrivilegeCarousel(PrivilegeCarouselItem.CoinsIncognito)
        StartApp.idleUntil { compose.waitForIdle(); has("Free coins") }
        compose.onNode(hasText("Free coins") and hasClickAction()).performClick()
        // The item's label carries its reward, 20 coins, and it must be shown before it can be
        // tapped.
        StartApp.idleUntil { compose.waitForIdle(); has("Connect Google: 20 coins") }
        compose.onNode(hasText("Connect Google: 20 coins") and hasClickAction()).performClick()

        // The sign-in is started for a result, so the wait looks at the shadow's for-result queue.
        StartApp.idleUntil { compose.waitForIdle(); shadowOf(activity).peekNextStartedActivityForResult() != null }
        val signIn = shadowOf(activity).nextStartedActivityForResult
        assertNotNull(signIn)
        // Checks by class-name prefix that the started activity is the sign-in one, without naming
        // its class.
        assertTrue(signIn.intent.component!!.className.startsWith("com.google.android.gms.auth.api.signin"))
        // RESULT_CANCELED with null data is what comes back when no account is picked.
        shadowOf(activity).receiveResult(signIn.intent, Activity.RESULT_CANCELED, null)
        // Runs the main looper so the result handler runs before Compose is read.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        compose.waitForIdle()

        // The balance stays at its starting 10.
        assertTrue(has("Your coins: 10"))
        assertTrue(has("Connect Google: 20 coins"))
        backend.stop()
    }
}
