/*
 * Signs in through a widget launch onto member 1's profile, files a complaint from the profile
 * menu and checks both the confirmation text and what BackendStandIn recorded. Each wait passes
 * StartApp.idleUntil a block that first settles Compose with waitForIdle, so has reads a finished
 * tree.
 */
package start

import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import com.bratevan.net.BrateVanApplication_
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.backend.BackendStandIn
import start.StartApp.Companion.chooseInProfileMenu

/** From a member's profile menu: the complaint's reasons come from the server, and the picked one is sent. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BrateVanApplication_::class, qualifiers = "w400dp-h900dp")
class ComplaintFromProfileTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Matches text by substring anywhere in the tree, so a node counts even when the phrase is
     * only part of its text; no matching node means not shown.
     */
    private fun has(text: String) = compose.onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isNotEmpty()

    @Test
    fun aComplaintReachesTheServerWithThePickedReason() {
        val backend = BackendStandIn()
        StartApp.launchFromWidget(backend, 1)
        // The menu is only usable once the profile has loaded, and this text is the sign that it
        // has.
        StartApp.idleUntil { compose.waitForIdle(); has("Write message") }

        compose.chooseInProfileMenu("Complain")
        // The reasons arrive from the server, so clicking before the list is shown would find no
        // node.
        StartApp.idleUntil { compose.waitForIdle(); has("Fake profile") }
        compose.onNode(hasText("Fake profile") and hasClickAction()).performClick()
        compose.onNode(hasSetTextAction()).performTextInput("Photos of someone else")
        compose.onNode(hasText("Send") and hasClickAction()).performClick()
        StartApp.idleUntil { compose.waitForIdle(); has("your complaint was sent") }

        assertTrue(has("your complaint was sent"))
        // single() fails when no complaint or more than one arrived, so a repeated send also
        // breaks the test.
        val sent = backend.complaints.single()
        // The user id "1" is the member the test launched onto; putting the three fields in one
        // list reports them all in a single failure.
        assertEquals(listOf("1", "2", "Photos of someone else"), listOf(sent["user_id"], sent["complain_id"], sent["message"]))
        backend.stop()
    }
}
