package start

import com.bratevan.net.BrateVanApplication_
import com.bratevan.net.impl.presentation.Event
import com.bratevan.net.impl.presentation.eventsConsumer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.backend.BackendStandIn

/**
 * The open-app interstitial as the app's store says: the members search (a main screen) shown
 * turns it on, hiding the advertising turns it off.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = BrateVanApplication_::class)
class OpenAppInterstitialTest {
    @Test
    fun mainScreenShowsTheInterstitialAndHidingItTurnsItOff() {
        val backend = BackendStandIn()
        val activity = StartApp.launchSignedIn(backend)
        StartApp.idleUntil { activity.interstitial.value == true }
        assertEquals(true, activity.interstitial.value)

        activity.eventsConsumer().accept(Event.OnHideAdvertising)
        StartApp.idleUntil { activity.interstitial.value == false }
        assertEquals(false, activity.interstitial.value)
        backend.stop()
    }
}
