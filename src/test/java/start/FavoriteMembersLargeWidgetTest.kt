package start

import android.appwidget.AppWidgetHost
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProviderInfo
import android.content.ComponentName
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.glance.appwidget.GlanceAppWidgetReceiver
import androidx.work.Configuration
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import belrevia.feature.profile.impl.presentation.profile.ProfileFragment
import belrevia.feature.widget_favorite_members.impl.presentation.large.FavoriteMembersLargeWidgetReceiver
import com.bratevan.net.BrateVanApplication
import com.bratevan.net.BrateVanApplication_
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.backend.BackendStandIn

/**
 * The host updates a placed large favourites widget: the favourites worker loads the member's
 * favourite from the stand-in, the widget shows it, and its tile's click opens the app on that
 * member's profile.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = BrateVanApplication_::class)
class FavoriteMembersLargeWidgetTest {
    @Test
    fun largeWidgetShowsTheFavouriteAndItsTileOpensTheProfile() {
        val backend = BackendStandIn()
        val app = RuntimeEnvironment.getApplication()
        StartApp.signedInWithFavourite(backend)
        WorkManagerTestInitHelper.initializeTestWorkManager(app, Configuration.Builder().setExecutor(SynchronousExecutor())
            .setWorkerFactory(BrateVanApplication.getAppComponent().belreviaWorkerFactory()).build())

        val manager = shadowOf(AppWidgetManager.getInstance(app))
        val component = ComponentName(app, FavoriteMembersLargeWidgetReceiver::class.java)
        val id = AppWidgetHost(app, 1).allocateAppWidgetId()
        manager.addBoundWidget(id, AppWidgetProviderInfo().apply { provider = component; minWidth = 400; minHeight = 300 })
        // the host's update of this widget: Glance's own update action, as Robolectric would hand an
        // APPWIDGET_UPDATE to every widget receiver whatever its component
        app.sendBroadcast(Intent(GlanceAppWidgetReceiver.ACTION_DEBUG_UPDATE).setComponent(component).putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, intArrayOf(id)))

        StartApp.idleUntil { tile(manager.getViewFor(id)) != null }
        val tile = tile(manager.getViewFor(id))!!
        assertEquals("Anna, 27", (tile as TextView).text.toString())

        generateSequence<View>(tile) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
        StartApp.idleUntil { shadowOf(app).peekNextStartedActivity() != null }
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(1, intent.getIntExtra("widget_action_user_id", 0))
        val activity = StartApp.launch(intent)
        assertTrue(activity.supportFragmentManager.fragments.last() is ProfileFragment)
        backend.stop()
    }

    /** The widget's view that shows the favourite's "name, age". */
    private fun tile(view: View?): View? = when (view) {
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { tile(view.getChildAt(it)) }
        is TextView -> view.takeIf { it.text.startsWith("Anna") }
        else -> null
    }
}
