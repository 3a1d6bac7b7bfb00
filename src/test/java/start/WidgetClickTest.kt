/*
 * Launches the app as a widget click for member 7 on a signed-in backend. It checks that the app
 * store's state holds 7 as the widget user id and that the profile fragment is on top.
 */
package start

import belrevia.feature.profile.impl.presentation.profile.ProfileFragment
import com.bratevan.net.BrateVanApplication_
import com.bratevan.net.impl.di.MainStoreComponent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.backend.BackendStandIn

/** A widget tile's intent reaches the app's store with the member's id, for a signed-in member. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BrateVanApplication_::class)
class WidgetClickTest {
    @Test
    fun widgetClickHandsTheUserIdToTheStore() {
        val backend = BackendStandIn()
        val activity = StartApp.launchFromWidget(backend, 7)
        assertEquals(7, MainStoreComponent.get().appStore().state.widgetUserId)
        assertTrue(activity.supportFragmentManager.fragments.last() is ProfileFragment)
        backend.stop()
    }
}
