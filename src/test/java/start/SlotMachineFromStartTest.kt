package start

import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performClick
import belrevia.feature.daily_reward.impl.presentation.slot_machine.SlotMachineFragment
import belrevia.feature.inapp_billing.api.domain.coins.GetCoinsRouter
import belrevia.feature.my_profile_api.domain.MyProfileDataSource
import com.bratevan.net.BrateVanApplication_
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.backend.BackendStandIn
import start.WheelFortuneFromStartTest.Companion.has
import start.WheelFortuneFromStartTest.Companion.serverBalance
import start.WheelFortuneFromStartTest.Companion.waitFor

/** Get coins' slot machine way: a spin's reels, win and balance are the server's. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BrateVanApplication_::class, qualifiers = "w400dp-h900dp")
class SlotMachineFromStartTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun spinShowsTheServersBalance() {
        val backend = BackendStandIn()
        val activity = StartApp.launchSignedIn(backend)
        GlobalContext.get().get<GetCoinsRouter>().openSlotMachine()
        // The starting balance of 10 is what the win is measured against after the spin.
        compose.waitFor("Your coins: 10")
        assertTrue(activity.supportFragmentManager.fragments.last() is SlotMachineFragment)

        compose.onNode(hasText("SPIN") and hasClickAction()).performClick()
        compose.waitFor("Spins left: 2")
        // Read only after the screen shows the spin's result, so it is the balance the spin left
        // at the server.
        val balance = serverBalance()
        assertTrue(compose.has("Your coins: $balance"))
        // A balance above 10 must show the difference as the win, e.g. 25 shows "You won 15
        // coins"; otherwise the no-win text must show.
        assertTrue(if (balance > 10) compose.has("You won ${balance - 10} coins") else compose.has("No win this time"))
        // The profile held in MyProfileDataSource must carry the server's balance too.
        assertEquals(balance, GlobalContext.get().get<MyProfileDataSource>().getMyProfile().coins)
        backend.stop()
    }
}
