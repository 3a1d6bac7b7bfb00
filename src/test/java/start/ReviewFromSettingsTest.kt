/*
 * Drives the settings' rate-the-app flow on a signed-in launch by walking real view trees, not
 * Compose nodes. find searches depth-first for the first shown view a predicate accepts, text
 * builds exact-text predicates, and dialogRoot gives the decor view of the settings fragment's
 * newest dialog. Each lookup is preceded by an idleUntil wait, because the dialogs appear only
 * after the main looper runs.
 */
package start

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.RatingBar
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import com.bratevan.net.BrateVanApplication_
import com.bratevan.net.ui.fragments.main.SettingsFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.backend.BackendStandIn

/** From the settings: rated below four stars, the app asks for a review, which is sent to the server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BrateVanApplication_::class, qualifiers = "w400dp-h900dp")
class ReviewFromSettingsTest {

    /**
     * A match counts only if isShown, which also needs every ancestor visible. Null input gives
     * null, so dialogRoot's result can be passed straight in. The cast to T is unchecked: a
     * predicate accepting another type fails only where the result is used.
     */
    private fun <T : View> find(view: View?, match: (View) -> Boolean): T? = when {
        view == null -> null
        match(view) && view.isShown -> @Suppress("UNCHECKED_CAST") (view as T)
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find<T>(view.getChildAt(it), match) }
        else -> null
    }

    private fun text(text: String): (View) -> Boolean = { it is TextView && it.text.toString() == text }

    /**
     * Takes the last DialogFragment among the child fragments, so the newest dialog is searched.
     * The result is null once no dialog fragment with a window remains, which the final wait
     * relies on.
     */
    private fun Fragment.dialogRoot(): View? =
        childFragmentManager.fragments.filterIsInstance<DialogFragment>().lastOrNull()?.dialog?.window?.decorView

    @Test
    fun aReviewWrittenAfterALowRatingReachesTheServer() {
        val backend = BackendStandIn()
        val activity = StartApp.launchSignedIn(backend)
        activity.globalRouting.openSettings()
        StartApp.idleUntil { find<View>(activity.window.decorView, text("Rate the app")) != null }
        find<View>(activity.window.decorView, text("Rate the app"))!!.performClick()
        val settings = activity.supportFragmentManager.fragments.filterIsInstance<SettingsFragment>().single()

        StartApp.idleUntil { find<RatingBar>(settings.dialogRoot()) { it is RatingBar } != null }
        find<RatingBar>(settings.dialogRoot()) { it is RatingBar }!!.rating = 2f
        find<View>(settings.dialogRoot(), text("Rate"))!!.performClick()

        StartApp.idleUntil { find<EditText>(settings.dialogRoot()) { it is EditText } != null }
        find<EditText>(settings.dialogRoot()) { it is EditText }!!.setText("More members near me, please")
        find<View>(settings.dialogRoot(), text("Send"))!!.performClick()
        // idleUntil returns after about 20 s without failing, so the asserts below are what report
        // a timeout.
        StartApp.idleUntil { backend.reviews.isNotEmpty() && settings.dialogRoot() == null }

        assertEquals(listOf("More members near me, please"), backend.reviews.map { it.substringAfter(":") })
        assertEquals(null, settings.dialogRoot())
        backend.stop()
    }
}
