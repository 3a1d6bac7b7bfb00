/*
 * Opens the wheel of fortune through the global routing on a signed-in app, checks the starting 10
 * coins and 3 spins, then spins until the server's balance leaves 10. After each spin it reads the
 * balance straight from the backend and checks that the screen shows that number and the matching
 * prize text. It then dismisses the dialog and waits for it to close before the next spin. The
 * final check compares the server's balance with the app's profile from Koin.
 */
package start

import android.content.Context
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performClick
import belrevia.feature.daily_reward.impl.presentation.wheel_of_fortune.WheelFortuneFragment
import belrevia.feature.my_profile_api.domain.MyProfileDataSource
import com.bratevan.net.BrateVanApplication_
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import standin.backend.BackendStandIn

/** The spinner route opens the wheel of fortune: a spin's prize and the balance are the server's. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BrateVanApplication_::class, qualifiers = "w400dp-h900dp")
class WheelFortuneFromStartTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun spinShowsTheServersBalance() {
        val backend = BackendStandIn()
        val activity = StartApp.launchSignedIn(backend)
        activity.globalRouting.openSpinner()
        compose.waitFor("Your coins: 10")
        // The wheel must be the topmost fragment.
        assertTrue(activity.supportFragmentManager.fragments.last() is WheelFortuneFragment)
        assertTrue(compose.has("Spins left: 3"))

        // A prize of spins leaves the coins: the member takes it and spins again.
        var balance = 10
        // A round that starts with the balance already off 10 returns at once, so spinning stops
        // after the first coin prize. If all five spins give spins, balance stays 10 and the check
        // after the loop fails.
        repeat(5) {
            if (balance != 10) return@repeat
            compose.onNode(hasText("SPIN") and hasClickAction()).performClick()
            compose.waitFor("You won!")
            balance = serverBalance()
            assertTrue(compose.has("Your coins: $balance"))
            // A coin prize shows the gain over the starting 10: a balance of 15 expects "You won 5
            // coins"; an unchanged balance means a spins prize.
            assertTrue(compose.has(if (balance > 10) "You won ${balance - 10} coins" else "more spins"))
            compose.onNode(hasText("OK") and hasClickAction()).performClick()
            // Waits for the prize dialog to close, so the next round's waitFor cannot match the
            // previous round's "You won!".
            StartApp.idleUntil { compose.waitForIdle(); !compose.has("You won!") }
        }
        assertTrue(balance > 10)
        // The app's own profile must agree with the server's balance.
        assertEquals(balance, GlobalContext.get().get<MyProfileDataSource>().getMyProfile().coins)
        backend.stop()
    }

    companion object {
        /**
         * A case-sensitive substring match, unlike the helper in the subscription test.
         */
        fun ComposeTestRule.has(text: String) = onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isNotEmpty()

        fun ComposeTestRule.waitFor(text: String) = StartApp.idleUntil { waitForIdle(); has(text) }

        /** The signed-in member's coins as the stand-in holds them. */
        fun serverBalance(): Int {
            // Falls back to an empty host, which leaves a relative URL that OkHttp's
            // Request.Builder rejects with IllegalArgumentException.
            val host = RuntimeEnvironment.getApplication().getSharedPreferences("host_prefs", Context.MODE_PRIVATE).getString("current_host", "")
            val form = FormBody.Builder().add("service", "Member").add("task", "GetMyProfile").build()
            val answer = OkHttpClient().newCall(Request.Builder().url("$host/api/get_rest.php").post(form).build()).execute().use { it.body!!.string() }
            // Takes the first integer balance in the raw JSON; no match throws
            // NullPointerException on !!.
            return Regex("\"balance\":(\\d+)").find(answer)!!.groupValues[1].toInt()
        }
    }
}
