/*
 * Makes the backend offer design 51, launches the signed-in app and scans the started intents for
 * the multi-tariff activity. Robolectric does not run started activities on its own, so the test
 * builds that activity from the captured intent. It waits for the plans, taps Continue, then
 * checks the toast, the profile's subscription option from Koin, and that the paywall is not
 * finishing.
 */
package start

import android.content.Intent
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import belrevia.core.profile.api.domain.models.SubscriptionsOption
import belrevia.feature.my_profile_api.domain.MyProfileDataSource
import belrevia.feature.trial_tariff_popup.impl.presentation.trialtariff.designfive.multitariff.MultiTariffDesignFiveActivity
import com.bratevan.net.BrateVanApplication_
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import standin.backend.BackendStandIn

/**
 * The server offers a member without a subscription a paywall of design 51 with the profile: once
 * the members search shows, PopupStarterImpl opens that design's activity (the multi-tariff design
 * five), which shows the offer's plans; buying one while Google Play answers unpaid leaves the
 * member unsubscribed.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = BrateVanApplication_::class, qualifiers = "w400dp-h900dp")
class PaywallFromStartTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Substring and case-insensitive matching lets a plan label match inside longer text or in
     * another letter case.
     */
    private fun has(text: String) = compose.onAllNodes(hasText(text, substring = true, ignoreCase = true)).fetchSemanticsNodes().isNotEmpty()

    @Test
    fun designCodeOpensItsPaywall() {
        val backend = BackendStandIn()
        // Set before launching, so the offer is in place from the app's first requests.
        backend.offerPaywall(51)
        StartApp.launchSignedIn(backend)
        val app = shadowOf(RuntimeEnvironment.getApplication())
        var started: Intent? = null
        StartApp.idleUntil {
            // generateSequence drains nextStartedActivity until it returns null, consuming other
            // started intents along the way. firstOrNull stops at the first intent for the paywall
            // class.
            started = generateSequence { app.nextStartedActivity }.firstOrNull { it.component?.className == MultiTariffDesignFiveActivity::class.java.name }
            started != null
        }
        assertNotNull(started)

        // setup runs create, start and resume, so the paywall's Compose content is live for the
        // compose rule.
        val paywall = Robolectric.buildActivity(MultiTariffDesignFiveActivity::class.java, started).setup().get()
        StartApp.idleUntil { compose.waitForIdle(); has("3 months, 19.99 EUR") }
        assertTrue(has("1 month, 9.99 EUR"))
        // onFirst takes the first clickable Continue when several nodes match.
        compose.onAllNodes(hasText("Continue", ignoreCase = true) and hasClickAction()).onFirst().performClick()
        StartApp.idleUntil { compose.waitForIdle(); ShadowToast.getTextOfLatestToast() != null }
        assertEquals("Google Play is not available on this device", ShadowToast.getTextOfLatestToast())
        // The subscription option still reads None, so the unpaid purchase did not change the
        // profile.
        assertEquals(SubscriptionsOption.None, GlobalContext.get().get<MyProfileDataSource>().getMyProfile().subscriptionsOption)
        assertTrue(!paywall.isFinishing)
        backend.stop()
    }
}
