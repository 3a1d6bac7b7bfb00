package start

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import com.bratevan.net.BrateVanApplication_
import com.bratevan.net.impl.presentation.AppActivity
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import standin.backend.BackendStandIn
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.File
import java.util.concurrent.TimeUnit
import kotlin.system.exitProcess

/**
 * The host's part of the start: Robolectric creates the Application (the manifest's
 * BrateVanApplication_), the backend stand-in answers on localhost (its address goes into the
 * app's host setting), AppActivity comes up; the screen is written as a PNG and its texts printed.
 * Run with `./build.sh start` (README).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = BrateVanApplication_::class, qualifiers = "w360dp-h640dp-xhdpi")
class StartApp {
    @org.junit.Test
    fun start() {
        val backend = BackendStandIn()
        // -Dstart.session: as a member who signed in before (the session kept); else signed out
        val activity = if (System.getProperty("start.session") != null) launchSignedIn(backend)
        else backend.start(RuntimeEnvironment.getApplication()).let { launch() }
        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        // Robolectric draws no frames (a device draws each one): the first draw starts the photos'
        // loads, the second shows them.
        root.draw(Canvas(bitmap))
        repeat(20) { shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS); Thread.sleep(100) }
        root.draw(Canvas(bitmap))
        val out = File(System.getProperty("start.out", "target/start.png")).apply { parentFile?.mkdirs() }
        out.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("SCREEN ${activity.supportFragmentManager.fragments.lastOrNull()?.javaClass?.simpleName} -> $out")
        texts(root).forEach { println("TEXT $it") }
        backend.stop()
    }

    companion object {
        /** Starts AppActivity and lets the main looper run until its first screen is in the back stack. */
        fun launch(intent: Intent? = null): AppActivity {
            val controller = if (intent == null) Robolectric.buildActivity(AppActivity::class.java)
            else Robolectric.buildActivity(AppActivity::class.java, intent)
            // The window is shown after the first fragment is in, as on a device, where the splash
            // holds the first frame until then.
            val activity = controller.create().start().postCreate(null).resume().get()
            repeat(30) { shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS) }
            controller.visible()
            repeat(20) {
                shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS)
                Thread.sleep(100)
            }
            return activity
        }

        /** Runs the main looper (the app's network answers arrive on it) until [done], for at most 20 s. */
        fun idleUntil(done: () -> Boolean) {
            repeat(200) {
                if (done()) return
                shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS)
                Thread.sleep(50)
            }
        }

        /** A member signed up at the stand-in, which makes them its signed-in member. */
        fun signUp(url: String) {
            val form = FormBody.Builder().add("service", "Auth").add("task", "SignUp").add("email", "me@example.org")
                .add("password", "pw").add("name", "Me").add("age", "30").add("gender", "1").build()
            OkHttpClient().newCall(Request.Builder().url("$url/api/get_rest.php").post(form).build()).execute().close()
        }

        /**
         * A member signed up at the stand-in with member 1 (Anna) added to their favourites there,
         * the session kept in the app's preferences.
         */
        fun signedInWithFavourite(backend: BackendStandIn) {
            val app = RuntimeEnvironment.getApplication()
            val url = backend.start(app)
            signUp(url)
            val form = FormBody.Builder().add("service", "User").add("task", "SwitchContactStatus").add("user_id", "1")
                .add("change_type", "favorite").add("action", "add").build()
            OkHttpClient().newCall(Request.Builder().url("$url/api/get_rest.php").post(form).build()).execute().close()
            app.getSharedPreferences("user_app_preferences", Context.MODE_PRIVATE).edit().putBoolean("authorized", true).commit()
        }

        /**
         * Calls at the stand-in made as another client signed in as [email]: the stand-in's session
         * is that member's for [calls], then the app's member (me@example.org) signs in again.
         */
        fun asMember(email: String, password: String, vararg calls: List<Pair<String, String>>) {
            val host = RuntimeEnvironment.getApplication().getSharedPreferences("host_prefs", Context.MODE_PRIVATE).getString("current_host", "")
            val signIns = listOf(listOf("email" to email, "password" to password), listOf("email" to "me@example.org", "password" to "pw"))
                .map { listOf("service" to "Auth", "task" to "SignIn") + it }
            (listOf(signIns[0]) + calls + listOf(signIns[1])).forEach { fields ->
                val form = FormBody.Builder().apply { fields.forEach { add(it.first, it.second) } }.build()
                OkHttpClient().newCall(Request.Builder().url("$host/api/get_rest.php").post(form).build()).execute().close()
            }
        }

        /**
         * A signed-in member (signed up at the stand-in, the session kept as after a sign-in) taps a
         * home-screen widget's tile of member [userId]: AppActivity starts with the widget's intent.
         */
        fun launchFromWidget(backend: BackendStandIn, userId: Int): AppActivity =
            launchSignedIn(backend) { putExtra("widget_action_user_id", userId) }

        /**
         * A member signed in before (signed up at the stand-in, the session kept in the app's
         * preferences) starts the app again, with an [intent] of the launcher's if given.
         */
        fun launchSignedIn(backend: BackendStandIn, intent: (Intent.() -> Unit)? = null): AppActivity {
            val app = RuntimeEnvironment.getApplication()
            signUp(backend.start(app))
            app.getSharedPreferences("user_app_preferences", Context.MODE_PRIVATE).edit().putBoolean("authorized", true).commit()
            return launch(intent?.let { Intent(app, AppActivity::class.java).apply(it) })
        }

        /** Whether a node shows [text]. */
        fun ComposeTestRule.has(text: String): Boolean = onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty()

        /** On a member's profile: the toolbar's menu button, then the menu's [item]. */
        fun ComposeTestRule.chooseInProfileMenu(item: String) {
            onAllNodes(hasClickAction())[1].performClick()
            onAllNodes(hasText(item) and hasClickAction()).onFirst().performClick()
        }

        /** The texts on the screen: the views' and the Compose nodes'. */
        fun texts(view: View): List<String> = when (view) {
            is RootForTest -> view.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false)
                .flatMap { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }
            is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
            is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() && view.isShown }
            else -> emptyList()
        }

        @JvmStatic
        fun main(args: Array<String>) {
            System.setProperty("robolectric.usePreinstrumentedJars", "false")
            val result = JUnitCore.runClasses(StartApp::class.java)
            result.failures.forEach { System.err.println(it.trace) }
            exitProcess(if (result.wasSuccessful()) 0 else 1)
        }
    }
}
