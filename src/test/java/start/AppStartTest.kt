/*
 * Starts the backend on the application context, launches the app without signing in, and checks
 * that the top fragment is AuthFragment and that some text is on screen.
 */
package start

import belrevia.feature.auth.impl.presentation.AuthFragment
import com.bratevan.net.BrateVanApplication_
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import standin.backend.BackendStandIn

/** The program's start as the host runs it: without a session AppActivity opens the sign-in screen. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BrateVanApplication_::class)
class AppStartTest {
    @Test
    fun withoutSessionTheFirstScreenIsTheAuthScreen() {
        // Here start is called explicitly, before launch.
        val backend = BackendStandIn().apply { start(RuntimeEnvironment.getApplication()) }
        val activity = StartApp.launch()
        assertTrue(activity.supportFragmentManager.fragments.last() is AuthFragment)
        // A non-empty text list shows the sign-in screen actually rendered, not only that its
        // fragment was added.
        assertTrue(StartApp.texts(activity.window.decorView).isNotEmpty())
        backend.stop()
    }
}
