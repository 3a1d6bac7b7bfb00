/*
 * Checks with Robolectric that AppGlobalRouting, asked twice to open the quarantine popup, adds
 * only one QuarantinePopupFragment. A real FragmentActivity holds a container view that Cicerone's
 * AppNavigator places fragments into. An ActivityManagerDataSource always reports that activity as
 * current. After each call the main looper is idled, so the router's pending commands run before
 * the fragment manager is read.
 */
package com.bratevan.net.di

import android.os.Looper
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import belrevia.feature.activity_manager.api.domain.ActivityManagerDataSource
import belrevia.feature.quarantine.impl.presentation.QuarantinePopupFragment
import com.github.terrakok.cicerone.Cicerone
import com.github.terrakok.cicerone.androidx.AppNavigator
import gayfriendly.gay.dating.app.R
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The guard of AppGlobalRouting: the quarantine popup is not stacked on itself. */
@RunWith(RobolectricTestRunner::class)
class AppGlobalRoutingTest {

    @Test
    fun quarantinePopupOpensOnceWhileItIsTheCurrentScreen() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // The view id must match the container id given to AppNavigator, or the navigator has
        // nowhere to place the popup.
        activity.setContentView(FrameLayout(activity).apply { id = R.id.container })
        val cicerone = Cicerone.create()
        cicerone.getNavigatorHolder().setNavigator(AppNavigator(activity, R.id.container))
        val source = object : ActivityManagerDataSource {
            override fun currentActivity() = activity
        }
        val routing = AppGlobalRouting(cicerone.router, activity.applicationContext, source)

        routing.openQuarantinePopupIfNeeded()
        // Robolectric's main looper holds the navigation until it is idled; without this,
        // fragments would still be empty and single() would throw.
        shadowOf(Looper.getMainLooper()).idle()
        val popup = activity.supportFragmentManager.fragments.single()
        assertTrue(popup is QuarantinePopupFragment)

        routing.openQuarantinePopupIfNeeded()
        shadowOf(Looper.getMainLooper()).idle()
        // single() fails if the second call stacked another fragment, and assertSame shows the
        // first instance is the one kept.
        assertSame(popup, activity.supportFragmentManager.fragments.single())
    }
}
