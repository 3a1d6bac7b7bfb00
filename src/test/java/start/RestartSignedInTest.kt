package start

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import belrevia.feature.daily_reward.impl.presentation.DailyRewardFragment
import belrevia.feature.search_members.impl.presentation.SearchMembersFragment
import com.bratevan.net.BrateVanApplication_
import gayfriendly.gay.dating.app.R
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.backend.BackendStandIn

/**
 * A signed-in member starts the app again (the session kept): the members search opens with the
 * stand-in's members, and the drawer opens the app's sections.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = BrateVanApplication_::class, qualifiers = "w400dp-h900dp")
class RestartSignedInTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun restartWithKeptSessionOpensTheMembersSearch() {
        val backend = BackendStandIn()
        val activity = StartApp.launchSignedIn(backend)
        assertTrue(activity.supportFragmentManager.fragments.last() is SearchMembersFragment)
        StartApp.idleUntil { compose.waitForIdle(); "Anna, 27" in StartApp.texts(activity.window.decorView) }
        assertTrue("Anna, 27" in StartApp.texts(activity.window.decorView))

        // the drawer reaches the app's sections through the global routing
        activity.drawerNavigationView.menu.performIdentifierAction(R.id.section_daily_rewards, 0)
        StartApp.idleUntil { activity.supportFragmentManager.fragments.last() is DailyRewardFragment }
        assertTrue(activity.supportFragmentManager.fragments.last() is DailyRewardFragment)
        backend.stop()
    }
}
