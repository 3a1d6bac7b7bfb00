package start

import belrevia.feature.auth.impl.presentation.AuthFragment
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import standin.backend.BackendStandIn

/** The program's start as the host runs it: without a session AppActivity opens the sign-in screen. */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    @Test
    fun withoutSessionTheFirstScreenIsTheAuthScreen() {
        val backend = BackendStandIn().apply { start(RuntimeEnvironment.getApplication()) }
        val activity = StartApp.launch()
        assertTrue(activity.supportFragmentManager.fragments.last() is AuthFragment)
        assertTrue(StartApp.texts(activity.window.decorView).isNotEmpty())
        backend.stop()
    }
}
