/*
 * Follows the path from My profile through About member to About subscription for a member with no
 * subscription. It then taps Get the subscription and expects GetAbonementFragment on top. Each
 * tap first waits, through StartApp.idleUntil and the compose rule, for its target text to appear,
 * because screens load asynchronously.
 */
package start

import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performClick
import belrevia.feature.get_abonement.impl.presentation.GetAbonementFragment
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

/** About member's way to about the subscription: none runs, and its way leads to the subscription's plans. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BrateVanApplication_::class, qualifiers = "w400dp-h2000dp")
class AboutSubscriptionTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Exact text match on clickable nodes only, so plain labels with the same text are not picked.
     */
    private fun tap(text: String) = compose.onNode(hasText(text) and hasClickAction()).performClick()

    @Test
    fun noSubscriptionLeadsToPlans() {
        val backend = BackendStandIn()
        val activity = StartApp.launchSignedIn(backend)
        activity.drawerNavigationView.menu.performIdentifierAction(R.id.section_my_profile, 0)
        StartApp.idleUntil { compose.waitForIdle(); compose.has("About member") }
        tap("About member")
        StartApp.idleUntil { compose.waitForIdle(); compose.has("About subscription") }
        tap("About subscription")
        StartApp.idleUntil { compose.waitForIdle(); compose.has("You have no subscription") }
        assertTrue(compose.has("You have no subscription"))
        tap("Get the subscription")
        // The plans screen is added as a fragment, so the last fragment is polled until it is
        // GetAbonementFragment.
        StartApp.idleUntil { compose.waitForIdle(); activity.supportFragmentManager.fragments.lastOrNull() is GetAbonementFragment }
        assertTrue(activity.supportFragmentManager.fragments.last() is GetAbonementFragment)
        // The backend is stopped only after the last check that depends on it.
        backend.stop()
    }
}
