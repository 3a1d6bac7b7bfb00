/*
 * Opens my profile from the drawer, taps the international-name row, types a name into the
 * editor's text field and saves it. Each wait keys on semantics: any node with a set-text action
 * means the editor is open, and none means it has closed.
 */
package start

import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import com.bratevan.net.BrateVanApplication_
import gayfriendly.gay.dating.app.R
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.backend.BackendStandIn
import start.StartApp.Companion.has

/** My profile's international name: typed and saved, the screen closes and the profile's row reads it back. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BrateVanApplication_::class, qualifiers = "w400dp-h2000dp")
class NameInternationalTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun savedNameReadsBack() {
        val backend = BackendStandIn()
        val activity = StartApp.launchSignedIn(backend)
        activity.drawerNavigationView.menu.performIdentifierAction(R.id.section_my_profile, 0)
        StartApp.idleUntil { compose.waitForIdle(); compose.has("International name") }
        // Matching the label together with a click action picks the clickable row rather than any
        // other node that carries the same text.
        compose.onNode(hasText("International name") and hasClickAction()).performClick()
        // The editor counts as open once some node accepts text input; onNode on the next line
        // expects exactly one such node.
        StartApp.idleUntil { compose.waitForIdle(); compose.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().isNotEmpty() }

        compose.onNode(hasSetTextAction()).performTextInput("Jan Nowak")
        compose.onNode(hasText("SAVE") and hasClickAction()).performClick()
        // Both conditions are needed: the typed name is already on screen inside the field, so
        // only the field's disappearance shows that the saved value came back on the profile row.
        StartApp.idleUntil { compose.waitForIdle(); compose.has("Jan Nowak") && compose.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().isEmpty() }
        // Alongside the saved name, also expects the text Name in Latin letters on the profile
        // screen.
        assertTrue(compose.has("Jan Nowak") && compose.has("Name in Latin letters"))
        backend.stop()
    }
}
