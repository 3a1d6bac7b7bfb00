/*
 * Signs a member up on a fresh backend, marks the app authorized in its preferences, and installs
 * a test WorkManager that runs work synchronously through the app's worker factory. This lets the
 * widget receiver's work execute inside the test. A widget id is then bound on the shadow manager
 * to the receiver's component, and an update broadcast is sent. The test polls the shadow's view
 * for that id until the member names appear. The texts helper flattens a view tree into its
 * strings.
 */
package start

import android.appwidget.AppWidgetHost
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProviderInfo
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.work.Configuration
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import belrevia.widget.new_members.impl.presentation.NewMembersWidgetReceiver
import com.bratevan.net.BrateVanApplication
import com.bratevan.net.BrateVanApplication_
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.backend.BackendStandIn

/**
 * The host updates a placed new-members widget (its receiver's APPWIDGET_UPDATE on the
 * AppWidgetManager shadow): the receiver's worker loads the stand-in's newest members and the
 * widget's running session shows them.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = BrateVanApplication_::class)
class NewMembersWidgetReceiverTest {
    @Test
    fun hostUpdateShowsTheNewestMembers() {
        val backend = BackendStandIn()
        val app = RuntimeEnvironment.getApplication()
        StartApp.signUp(backend.start(app))
        // commit, unlike apply, writes the authorized flag synchronously, before any worker reads
        // the preferences.
        app.getSharedPreferences("user_app_preferences", Context.MODE_PRIVATE).edit().putBoolean("authorized", true).commit()
        // Must run before the broadcast, so that work the receiver enqueues runs on the
        // synchronous executor and gets its workers from belreviaWorkerFactory.
        WorkManagerTestInitHelper.initializeTestWorkManager(app, Configuration.Builder().setExecutor(SynchronousExecutor())
            .setWorkerFactory(BrateVanApplication.getAppComponent().belreviaWorkerFactory()).build())

        val manager = shadowOf(AppWidgetManager.getInstance(app))
        val component = ComponentName(app, NewMembersWidgetReceiver::class.java)
        // Host id 1 only serves to allocate a fresh widget id.
        val id = AppWidgetHost(app, 1).allocateAppWidgetId()
        // Binds the id to the receiver's component with a 300 by 300 minimum size, which gives the
        // update broadcast a widget to render.
        manager.addBoundWidget(id, AppWidgetProviderInfo().apply { provider = component; minWidth = 300; minHeight = 300 })
        app.sendBroadcast(Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setComponent(component).putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, intArrayOf(id)))

        // getViewFor is read again on each poll, so a view produced by a later update is seen.
        StartApp.idleUntil { "Anna" in texts(manager.getViewFor(id)) }
        val texts = texts(manager.getViewFor(id))
        assertTrue(texts.toString(), texts.containsAll(listOf("New members", "Boris", "Anna")))
        backend.stop()
    }

    /**
     * A null view or any non-text leaf yields an empty list. A ViewGroup contributes its
     * children's texts in child order, depth first, so the list follows layout order.
     */
    private fun texts(view: View?): List<String> = when (view) {
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        is TextView -> listOf(view.text.toString())
        else -> emptyList()
    }
}
