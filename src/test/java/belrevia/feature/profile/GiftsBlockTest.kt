/*
 * Renders GiftsBlock alone in a ComponentActivity and taps it through the Compose test rule. Of
 * the two items, the public gift's subtitle should appear only once it is tapped, and the private
 * gift's subtitle stays hidden even when tapped. The send-gift button must call the callback it is
 * given exactly once.
 */
package belrevia.feature.profile

import android.content.ComponentName
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import belrevia.feature.profile.impl.presentation.profile.blocks.GiftBlockItem
import belrevia.feature.profile.impl.presentation.profile.blocks.GiftsBlock
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The gifts block of a profile: a tapped gift shows its details, a private one only its title. */
@RunWith(RobolectricTestRunner::class)
class GiftsBlockTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * The activity is registered with Robolectric's package manager before launch; the content is
     * set inside onActivity.
     */
    private fun show(items: List<GiftBlockItem>, onSend: () -> Unit) {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app.packageManager).addActivityIfNotPresent(ComponentName(app, ComponentActivity::class.java))
        ActivityScenario.launch(ComponentActivity::class.java).onActivity {
            it.setContent { GiftsBlock(items = items, onClickSendGiftButton = onSend) }
        }
    }

    /**
     * A public gift from a male sender and a private one whose subtitle must never show.
     */
    private val gifts = listOf(
        GiftBlockItem(1, "/g1.png", isPrivate = false, isMale = true, imageUrl = "", title = "Rose", subtitle = "from Boris"),
        GiftBlockItem(2, "/g2.png", isPrivate = true, isMale = false, imageUrl = "", title = "Private gift", subtitle = "hidden"),
    )

    @Test
    fun tappedGiftShowsItsDetailsAndSendGiftSends() {
        var sends = 0
        show(gifts) { sends++ }
        // No details show before a gift is tapped.
        compose.onAllNodesWithText("from Boris").assertCountEquals(0)
        compose.onNodeWithText("Send gift", ignoreCase = true).performClick()
        assertEquals(1, sends)
        // Clickable nodes are taken in tree order: index 0 is the public gift, index 1 the private
        // one.
        compose.onAllNodes(hasClickAction())[0].performClick()
        compose.onNodeWithText("from Boris").assertExists()
    }

    @Test
    fun privateGiftShowsOnlyItsTitle() {
        show(gifts) {}
        compose.onAllNodes(hasClickAction())[1].performClick()
        compose.onNodeWithText("Private gift").assertExists()
        // The private gift's subtitle stays hidden after the tap.
        compose.onAllNodesWithText("hidden").assertCountEquals(0)
    }
}
