package start

import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performClick
import com.bratevan.net.BrateVanApplication_
import belrevia.core.utils.domain.models.promo.PromoTarget
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.backend.BackendStandIn
import start.StartApp.Companion.has

/**
 * The bold promo opens my profile with the highlighted member for coins: the server's price is
 * taken from the balance, and then, with too few coins left, the way to more coins shows.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = BrateVanApplication_::class, qualifiers = "w400dp-h900dp")
class BoldMemberForCoinsTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun highlightLowersBalanceByServerPrice() {
        val backend = BackendStandIn()
        val activity = StartApp.launchSignedIn(backend)
        activity.globalRouting.handlePromo(PromoTarget.Bold)
        StartApp.idleUntil { compose.waitForIdle(); compose.has("Highlight your profile for 7 coins") }
        assertTrue(compose.has("Your balance: 10 coins"))

        compose.onNode(hasText("Highlight") and hasClickAction()).performClick()
        StartApp.idleUntil { compose.waitForIdle(); compose.has("Your balance: 3 coins") }
        assertTrue(compose.has("Your balance: 3 coins") && compose.has("Your profile is highlighted"))
        assertTrue(compose.has("Get coins") && compose.has("Coins: 3"))
        backend.stop()
    }
}
