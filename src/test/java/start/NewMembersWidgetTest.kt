/*
 * Runs the new-members widget's update worker directly through TestListenableWorkerBuilder with
 * the app's worker factory, after signing a member up and marking the app authorized. It then
 * composes the Glance widget at 300 by 300 dp into RemoteViews and applies them into a
 * FrameLayout. Finally it flattens the result into texts to check names, ages and their order.
 */
package start

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.glance.appwidget.compose
import androidx.work.ListenableWorker
import androidx.work.testing.TestListenableWorkerBuilder
import belrevia.widget.new_members.impl.WidgetUpdateWorker
import belrevia.widget.new_members.impl.presentation.NewMembersRectangleWidget
import com.bratevan.net.BrateVanApplication
import com.bratevan.net.BrateVanApplication_
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import standin.backend.BackendStandIn

/**
 * A signed-in member's new-members widget: its update worker (run by WorkManager's test driver
 * with the app's worker factory) loads the stand-in's newest members, and the widget draws them
 * as tiles.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = BrateVanApplication_::class)
class NewMembersWidgetTest {
    @Test
    fun signedInWidgetShowsTheNewestMembers() {
        val backend = BackendStandIn()
        val app = RuntimeEnvironment.getApplication()
        StartApp.signUp(backend.start(app))
        app.getSharedPreferences("user_app_preferences", Context.MODE_PRIVATE).edit().putBoolean("authorized", true).commit()

        val worker = TestListenableWorkerBuilder<WidgetUpdateWorker>(app)
            .setWorkerFactory(BrateVanApplication.getAppComponent().belreviaWorkerFactory()).build()
        // startWork returns a future, and get blocks until the worker finishes, so the members are
        // loaded before the widget composes.
        assertEquals(ListenableWorker.Result.success(), worker.startWork().get())

        // compose is a suspend function, hence runBlocking; the size argument fixes the layout
        // that the widget renders.
        val views = runBlocking { NewMembersRectangleWidget().compose(app, size = DpSize(300.dp, 300.dp)) }
        val texts = texts(views.apply(app, FrameLayout(app)))
        // Ages come as separate texts with a leading comma, so ", 31" and ", 27" must match whole
        // strings.
        assertTrue(texts.toString(), texts.containsAll(listOf("New members", "Boris", ", 31", "Anna", ", 27")))
        // Boris coming before Anna in depth-first order checks the tiles' order, not just their
        // presence.
        assertTrue(texts.toString(), texts.indexOf("Boris") < texts.indexOf("Anna"))
        backend.stop()
    }

    private fun texts(view: View): List<String> = when (view) {
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        is TextView -> listOf(view.text.toString())
        else -> emptyList()
    }
}
