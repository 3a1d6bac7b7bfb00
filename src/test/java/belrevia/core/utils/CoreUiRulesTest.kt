/*
 * Each test calls one shared helper with fixed inputs and checks the rule it keeps.
 */
package belrevia.core.utils

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import belrevia.core.utils.presentation.common.composables.ColumnRequest
import belrevia.core.utils.presentation.common.composables.columnRequestFor
import belrevia.core.utils.presentation.common.composables.snapRange
import belrevia.core.utils.presentation.common.getStatusBarHeight
import belrevia.core.utils.presentation.common.isFinallyDestroyed
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The rules of the shared UI helpers: slider steps, pinch thresholds, fragment end, status bar. */
@RunWith(RobolectricTestRunner::class)
class CoreUiRulesTest {

    @Test
    fun rangeSliderSnapsToStepsAndKeepsTheRangeEndReachable() {
        // The expected values show steps counted from the range's start in fives (18, 23, …, 78).
        // So 21 lands on 23, while 79.5 gives 80, the range's end, rather than a step beyond it.
        assertEquals(23..80, snapRange(21f, 79.5f, 18..80, 5))
        // Values outside 18..80 are clamped to its ends.
        assertEquals(18..80, snapRange(10f, 95f, 18..80, 5))
        // Reversed inputs: 30 and 26 each snap to 28, so the result is a one-value range, not an
        // inverted one.
        assertEquals(28..28, snapRange(30f, 26f, 18..80, 5))
    }

    @Test
    fun pinchAsksForColumnsOnlyPastTheThreshold() {
        // Scales of 1.3 and 0.7 pass the threshold. 1.1 stays inside it and gives null, meaning no
        // change.
        assertEquals(ColumnRequest.Fewer, columnRequestFor(1.3f))
        assertEquals(ColumnRequest.More, columnRequestFor(0.7f))
        assertNull(columnRequestFor(1.1f))
    }

    @Test
    fun fragmentIsFinallyDestroyedOnlyWhenItsActivityFinishes() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = Fragment()
        activity.supportFragmentManager.beginTransaction().add(fragment, "f").commitNow()
        // Only attached so far, so the fragment does not count as finally destroyed.
        assertFalse(fragment.isFinallyDestroyed())
        activity.finish()
        assertTrue(fragment.isFinallyDestroyed())
    }

    @Test
    fun statusBarHeightFallsBackTo24Dp() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // Expects 24 dp rounded to pixels with +0.5, e.g. 24 px at density 1 and 63 px at density
        // 2.625.
        assertEquals((24 * activity.resources.displayMetrics.density + 0.5f).toInt(), activity.getStatusBarHeight())
    }
}
