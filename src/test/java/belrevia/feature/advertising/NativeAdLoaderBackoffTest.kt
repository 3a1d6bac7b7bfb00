package belrevia.feature.advertising

import android.os.Looper
import belrevia.core.utils.presentation.common.BelreviaActivityBase
import belrevia.feature.advertising.impl.presentation.MaxTemplateNativeAdViewComposableLoader
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

/**
 * The native ad loader loads at once and, as each load fails (the ad stand-in has no fill), tries
 * again after 5 s, then after 10 s.
 */
@RunWith(RobolectricTestRunner::class)
class NativeAdLoaderBackoffTest {
    private fun loads() = ShadowLog.getLogsForTag("MaxNativeAdLoader").size

    /** Runs the main looper until [count] loads were made; returns when the last one was. */
    private fun awaitLoads(count: Int): Long {
        repeat(400) {
            if (loads() >= count) return System.currentTimeMillis()
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        throw AssertionError("${loads()} loads, not $count")
    }

    @Test
    fun retriesWithGrowingDelay() {
        val activity = Robolectric.buildActivity(BelreviaActivityBase::class.java).setup().get()
        MaxTemplateNativeAdViewComposableLoader("unit", "placement", activity)
        val first = awaitLoads(1)
        val second = awaitLoads(2)
        val third = awaitLoads(3)
        assertTrue("first retry after ${second - first} ms", second - first in 5_000..7_000)
        assertTrue("second retry after ${third - second} ms", third - second in 10_000..12_000)
    }
}
