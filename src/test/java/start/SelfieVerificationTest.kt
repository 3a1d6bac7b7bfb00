package start

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.provider.MediaStore
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performClick
import androidx.work.Configuration
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import com.bratevan.net.BrateVanApplication
import com.bratevan.net.BrateVanApplication_
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import standin.backend.BackendStandIn
import start.StartApp.Companion.has

/**
 * The selfie verification route: the server's status asks for a selfie; one taken with the camera
 * is uploaded by the selfie worker, and the status fetched again says it is being checked.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = BrateVanApplication_::class, qualifiers = "w400dp-h900dp")
class SelfieVerificationTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun selfieIsUploadedAndChecked() {
        val backend = BackendStandIn()
        val activity = StartApp.launchSignedIn(backend)
        // Set up before the camera result arrives, so the upload work is enqueued on this instance
        // and runs synchronously instead of on a background thread.
        WorkManagerTestInitHelper.initializeTestWorkManager(RuntimeEnvironment.getApplication(), Configuration.Builder()
            .setExecutor(SynchronousExecutor()).setWorkerFactory(BrateVanApplication.getAppComponent().belreviaWorkerFactory()).build())

        activity.globalRouting.openSelfieVerificationIfNeeded()
        StartApp.idleUntil { compose.waitForIdle(); compose.has("Take a selfie") }
        compose.onNode(hasText("Take a selfie")).performClick()
        compose.waitForIdle()
        // No camera opens: Robolectric only records the started intent, and the same intent is
        // answered below with receiveResult.
        val camera = shadowOf(activity).nextStartedActivityForResult
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.action)
        // The 480-pixel width is checked again on the decoded upload. The bitmap goes in the
        // "data" extra, where a capture intent without an output URI returns its image.
        val selfie = Bitmap.createBitmap(480, 640, Bitmap.Config.ARGB_8888)
        shadowOf(activity).receiveResult(camera.intent, Activity.RESULT_OK, Intent().putExtra("data", selfie))

        StartApp.idleUntil { compose.waitForIdle(); compose.has("Your selfie is being checked") && compose.has("Selfie sent") }
        assertTrue(compose.has("Your selfie is being checked") && compose.has("Selfie sent"))
        val sent = backend.selfie(3)!!
        assertEquals(480, BitmapFactory.decodeByteArray(sent, 0, sent.size).width)
        backend.stop()
    }
}
