/*
 * Signs in, opens the privilege carousel on the CoinsIncognito item and checks the balance through
 * the MyProfileDataSource from Koin after each step. A pack tap ends in the billing-unavailable
 * message, the free-coins list rewards a pinned widget, and its wheel item opens
 * WheelFortuneFragment. Last, the payment type is switched on BackendStandIn to "web" and the
 * carousel is opened again so it shows the web pay button.
 */
package start

import android.appwidget.AppWidgetManager
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import belrevia.core.utils.presentation.common.privilege_carousel.PrivilegeCarouselItem
import belrevia.feature.my_profile_api.domain.MyProfileDataSource
import com.bratevan.net.BrateVanApplication_
import com.bratevan.net.presentation.main.privilege_carousel.PrivilegeCarouselFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.backend.BackendStandIn

/**
 * The privileges carousel is the get-coins screen: the server's packs, and a pack bought while
 * Google Play answers unpaid leaves the balance; its free ways open their screens (the wheel), the
 * widget the launcher pins is rewarded; coins paid on the web open the pay link.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = BrateVanApplication_::class, qualifiers = "w400dp-h900dp")
class GetCoinsFromStartTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private fun has(text: String) = compose.onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isNotEmpty()

    /**
     * Waits only for appearance; unlike the other tests' helpers there is no shown flag.
     */
    private fun waitFor(text: String) = StartApp.idleUntil { compose.waitForIdle(); has(text) }

    @Test
    fun unpaidPackLeavesTheBalance() {
        val backend = BackendStandIn()
        val activity = StartApp.launchSignedIn(backend)
        activity.globalRouting.openPrivilegeCarousel(PrivilegeCarouselItem.CoinsIncognito)
        waitFor("100 coins")
        assertTrue(activity.supportFragmentManager.fragments.last() is PrivilegeCarouselFragment)
        // 10 is the balance before any step, the baseline for the checks below.
        assertTrue(has("Your coins: 10"))

        // More than one clickable node can carry this text, so onFirst picks one instead of
        // failing on ambiguity.
        compose.onAllNodes(hasText("100 coins") and hasClickAction()).onFirst().performClick()
        waitFor("Google Play is not available")
        // The unpaid purchase must leave the profile's balance at 10.
        assertEquals(10, GlobalContext.get().get<MyProfileDataSource>().getMyProfile().coins)

        compose.onNode(hasText("Free coins") and hasClickAction()).performClick()
        waitFor("Wheel of fortune")
        // Turns pin support on in Robolectric's AppWidgetManager shadow before the tap that asks
        // the launcher to pin.
        shadowOf(AppWidgetManager.getInstance(activity)).setRequestPinAppWidgetSupported(true)
        compose.onNode(hasText("Add the widget", substring = true) and hasClickAction()).performClick()
        // 10 plus the widget's reward of 5 gives 15, shown on screen and stored in the profile.
        waitFor("Your coins: 15")
        assertEquals(15, GlobalContext.get().get<MyProfileDataSource>().getMyProfile().coins)
        compose.onNode(hasText("Wheel of fortune", substring = true) and hasClickAction()).performClick()
        // Compared by simple class name, as the fragment class is not referenced directly.
        StartApp.idleUntil { activity.supportFragmentManager.fragments.last().javaClass.simpleName == "WheelFortuneFragment" }
        assertEquals("WheelFortuneFragment", activity.supportFragmentManager.fragments.last().javaClass.simpleName)

        backend.setPaymentType("web")
        // Opened with no item so the carousel loads again under the new payment type.
        activity.globalRouting.openPrivilegeCarousel(null)
        waitFor("Pay on the web")
        // Only the tap is made; the opened link is not checked.
        compose.onNode(hasText("Pay on the web") and hasClickAction()).performClick()
        backend.stop()
    }
}
