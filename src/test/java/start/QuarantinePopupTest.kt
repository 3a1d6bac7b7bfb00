package start

import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performClick
import belrevia.feature.feature_my_photo.impl.presentation.MyPhotoFragment
import belrevia.feature.quarantine.impl.presentation.selfie_quarantine.SelfieQuarantineFragment
import belrevia.feature.selfie_verification.impl.presentation.selfie_verification_flow.SelfieVerificationFragment
import com.bratevan.net.BrateVanApplication_
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.backend.BackendStandIn
import start.StartApp.Companion.has

/**
 * A member whose profile the server holds in selfie quarantine: the server's answer to the list of
 * visitors (guests) shows the selfie quarantine popup, whose button opens the selfie verification;
 * in quarantine, the popup's button opens my photos, which stay.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = BrateVanApplication_::class, qualifiers = "w400dp-h900dp")
class QuarantinePopupTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun selfieQuarantineLeadsToTheSelfie() {
        val backend = BackendStandIn()
        val activity = StartApp.launchSignedIn(backend)
        backend.setQuarantine(3, "selfie_quarantine")

        activity.globalRouting.openGuests()
        StartApp.idleUntil { compose.waitForIdle(); compose.has("Your profile is on moderation") }
        assertTrue(activity.supportFragmentManager.fragments.last() is SelfieQuarantineFragment)

        compose.onNode(hasText("Take a selfie")).performClick()
        StartApp.idleUntil { compose.waitForIdle(); activity.supportFragmentManager.fragments.last() is SelfieVerificationFragment }
        assertTrue(activity.supportFragmentManager.fragments.last() is SelfieVerificationFragment)

        // in quarantine, the popup's "My photos" stays on my photos
        backend.setQuarantine(3, "quarantine")
        activity.globalRouting.openGuests()
        StartApp.idleUntil { compose.waitForIdle(); compose.has("My photos") }
        compose.onNode(hasText("My photos")).performClick()
        StartApp.idleUntil { compose.waitForIdle(); compose.has("Main photo") }
        Thread.sleep(1000); compose.waitForIdle()
        assertTrue(activity.supportFragmentManager.fragments.last() is MyPhotoFragment)
        backend.stop()
    }
}
