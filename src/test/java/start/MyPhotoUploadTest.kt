/*
 * Signs in, sets up WorkManager's test driver with the app's worker factory, and registers a
 * generated JPEG under a content URI. The photo screen's gallery choice starts an
 * ACTION_GET_CONTENT activity, whose result is answered with that URI. The upload worker then
 * sends the picture, which the test reads back from BackendStandIn by path to check its scaled
 * size. Last, the new photo is made main and the profile's photo order is checked.
 */
package start

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performClick
import androidx.work.Configuration
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import belrevia.feature.feature_my_photo.impl.presentation.MyPhotoFragment
import belrevia.feature.my_profile_api.domain.MyProfileDataSource
import com.bratevan.net.BrateVanApplication
import com.bratevan.net.BrateVanApplication_
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import standin.backend.BackendStandIn
import java.io.ByteArrayOutputStream

/**
 * The upload-photo route opens my photos: a picture picked in the gallery is uploaded by the
 * upload worker (WorkManager's test driver runs it) at its size limit, the stand-in keeps it and
 * serves it at the photo's URL, the screen lists it, and it is made the main photo.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = BrateVanApplication_::class, qualifiers = "w400dp-h900dp")
class MyPhotoUploadTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * hasText here is an exact match, so only nodes whose whole text is the label are counted.
     */
    private fun count(text: String) = compose.onAllNodes(hasText(text)).fetchSemanticsNodes().size

    @Test
    fun pickedPhotoIsUploadedListedAndMadeMain() {
        val backend = BackendStandIn()
        val activity = StartApp.launchSignedIn(backend)
        val app = RuntimeEnvironment.getApplication()
        // The SynchronousExecutor runs workers on the thread that enqueues them, and the factory
        // gives them the app's dependencies; this must be set up before any upload is enqueued.
        WorkManagerTestInitHelper.initializeTestWorkManager(app, Configuration.Builder().setExecutor(SynchronousExecutor())
            .setWorkerFactory(BrateVanApplication.getAppComponent().belreviaWorkerFactory()).build())
        // a 2000 x 1500 picture in the gallery
        val picture = ByteArrayOutputStream().also {
            // A single-colour bitmap, JPEG-compressed at quality 90, is enough for size checks.
            Bitmap.createBitmap(2000, 1500, Bitmap.Config.ARGB_8888).apply { eraseColor(0xff3366cc.toInt()) }
                .compress(Bitmap.CompressFormat.JPEG, 90, it)
        }.toByteArray()
        val uri = Uri.parse("content://media/external/images/media/7")
        // The supplier gives a new stream each time the URI is opened, so several reads all start
        // at the first byte.
        shadowOf(app.contentResolver).registerInputStreamSupplier(uri) { picture.inputStream() }

        activity.globalRouting.openUploadPhoto()
        // Exactly one "Main photo" label means the screen has loaded with its one existing photo.
        StartApp.idleUntil { compose.waitForIdle(); count("Main photo") == 1 }
        assertTrue(activity.supportFragmentManager.fragments.last() is MyPhotoFragment)

        compose.onNode(hasText("Add a photo")).performClick()
        compose.onNode(hasText("From the gallery")).performClick()
        compose.waitForIdle()
        // The picker is started for a result, which the shadow records for the test to answer.
        val picker = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.action)
        // RESULT_OK with the registered URI as data, as if that picture was picked.
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(uri))

        // The new photo's "Make main" button shows that the upload finished and the list reloaded.
        StartApp.idleUntil { compose.waitForIdle(); count("Make main") == 1 }
        val kept = backend.uploadedPhoto("/photos/3/2_full.jpg")!!
        val sent = BitmapFactory.decodeByteArray(kept, 0, kept.size)
        // 2000 x 1500 scaled by 0.64 gives 1280 x 960: the longer side meets the limit and the 4:3
        // shape is kept.
        assertEquals(1280 to 960, sent.width to sent.height)

        compose.onNode(hasText("Make main")).performClick()
        val profiles = GlobalContext.get().get<MyProfileDataSource>()
        // Waits until the profile reports the new photo, id 3002, as main.
        StartApp.idleUntil { compose.waitForIdle(); profiles.getMyProfile().mainPhoto?.id == 3002 }
        // The main photo comes first, so the new photo now precedes the earlier one.
        assertEquals(listOf(3002, 3001), profiles.getMyProfile().photos.map { it.id })
        backend.stop()
    }
}
