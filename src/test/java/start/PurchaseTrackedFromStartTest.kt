/*
 * Opens the coin offers through globalRouting, sets PlayBillingStandIn's next order id to order-1,
 * and taps the first clickable 100 coins pack. It waits until something is logged under the
 * FirebaseAnalytics tag, then reads Robolectric's captured logs. Each of the two tags must hold
 * exactly one event, carrying the order id, currency or price.
 */
package start

import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import belrevia.core.utils.presentation.common.privilege_carousel.PrivilegeCarouselItem
import com.bratevan.net.BrateVanApplication_
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog
import standin.backend.BackendStandIn
import standin.billing.PlayBillingStandIn

/**
 * A coin pack that Play and the server confirm reaches the trackers (AppsFlyer and Firebase
 * stand-ins) through the analytics store that the activity runs.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = BrateVanApplication_::class, qualifiers = "w400dp-h900dp")
class PurchaseTrackedFromStartTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Returns the messages logged under the tag so far, as ShadowLog captured them.
     */
    private fun logs(tag: String) = ShadowLog.getLogsForTag(tag).map { it.msg }

    @Test
    fun boughtPackIsTracked() {
        val backend = BackendStandIn()
        val activity = StartApp.launchSignedIn(backend)
        activity.globalRouting.openPrivilegeCarousel(PrivilegeCarouselItem.CoinsIncognito)
        StartApp.idleUntil { compose.waitForIdle(); compose.onAllNodes(hasText("100 coins")).fetchSemanticsNodes().isNotEmpty() }

        // Set before the click, so the purchase that the tap starts carries order-1.
        PlayBillingStandIn.setNextPurchase("order-1")
        compose.onAllNodes(hasText("100 coins") and hasClickAction()).onFirst().performClick()
        // The wait covers only the Firebase log; the AppsFlyer event is then expected to be logged
        // already.
        StartApp.idleUntil { compose.waitForIdle(); logs("FirebaseAnalytics").isNotEmpty() }

        val appsFlyer = logs("AppsFlyer").single()
        // single fails if AppsFlyer logged no event or several. The message doubles as the
        // assertion text, so a failure shows what was logged.
        assertTrue(appsFlyer, appsFlyer.startsWith("af_purchase") && "af_order_id=order-1" in appsFlyer && "af_currency=EUR" in appsFlyer)
        val firebase = logs("FirebaseAnalytics").single()
        // The Firebase event must name the purchase, carry an item id and have price 3.00.
        assertTrue(firebase, firebase.startsWith("purchase") && "item_id=" in firebase && "price=3.00" in firebase)
        backend.stop()
    }
}
