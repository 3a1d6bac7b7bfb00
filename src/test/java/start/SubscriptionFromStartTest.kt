/*
 * Drives the signed-in app to the subscription screen through the global routing's promo handler.
 * After each purchase attempt it checks the subscription in two places: the app's profile from
 * Koin's MyProfileDataSource, and the server's abonement_status, read by a direct POST to the host
 * the app uses. The first tap on the 9.99 EUR plan comes before any purchase is prepared and must
 * leave both at none. Only after PlayBillingStandIn.setNextPurchase does a second tap end with
 * PaidOpen and paid. The error dialog has to be closed between the two taps.
 */
package start

import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import belrevia.core.profile.api.domain.models.SubscriptionsOption
import belrevia.core.utils.domain.models.promo.PromoTarget
import belrevia.feature.my_profile_api.domain.MyProfileDataSource
import com.bratevan.net.BrateVanApplication_
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.backend.BackendStandIn
import standin.billing.PlayBillingStandIn

/**
 * The subscription screen (the abonement promo's route) shows the server's plans; a plan bought
 * while Google Play answers unpaid leaves the member unsubscribed, and only a purchase that goes
 * through (the test's own) and the server's confirmation subscribe the member.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = BrateVanApplication_::class, qualifiers = "w400dp-h900dp")
class SubscriptionFromStartTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Matches by substring and ignoring case, so "3 months" also matches a longer plan label; true
     * when any node in the tree carries the text.
     */
    private fun has(text: String) = compose.onAllNodes(hasText(text, substring = true, ignoreCase = true)).fetchSemanticsNodes().isNotEmpty()

    /**
     * Idles and re-checks until the text shows; how long it keeps trying is up to
     * StartApp.idleUntil.
     */
    private fun waitFor(text: String) = StartApp.idleUntil { compose.waitForIdle(); has(text) }

    /**
     * Reads the profile the app holds through Koin's global context, so it reflects what the app
     * stored rather than what the server says.
     */
    private fun subscription(): SubscriptionsOption = GlobalContext.get().get<MyProfileDataSource>().getMyProfile().subscriptionsOption

    /** The server's own word on the member's subscription, from its my-profile answer. */
    private fun serverStatus(url: String): String {
        // A Member/GetMyProfile form posted to the api/get_rest.php path of the host the app
        // chose.
        val form = FormBody.Builder().add("service", "Member").add("task", "GetMyProfile").build()
        // Takes the first abonement_status string from the raw JSON body; use closes the response,
        // and a body without that field fails on !! with a NullPointerException rather than an
        // assertion.
        return OkHttpClient().newCall(Request.Builder().url("$url/api/get_rest.php").post(form).build()).execute()
            .use { Regex("\"abonement_status\":\"(\\w+)\"").find(it.body!!.string())!!.groupValues[1] }
    }

    @Test
    fun unpaidPurchaseLeavesTheMemberUnsubscribed() {
        val backend = BackendStandIn()
        val activity = StartApp.launchSignedIn(backend)
        // The host saved in host_prefs, so the server checks below reach the same backend the app
        // talks to.
        val url = activity.getSharedPreferences("host_prefs", 0).getString("current_host", "")!!
        // Opens the subscription screen as the Abonement promo would, without tapping through the
        // UI.
        activity.globalRouting.handlePromo(PromoTarget.Abonement)
        // The 19.99 EUR plan's button appears only once the plans have arrived, so this waits
        // until the screen is filled.
        waitFor("Subscribe for 19.99 EUR")
        assertTrue(has("3 months"))

        // onFirst because more than one clickable node may carry this text; no purchase is
        // prepared yet, so billing is expected to report Google Play unavailable.
        compose.onAllNodes(hasText("Subscribe for 9.99 EUR", ignoreCase = true) and hasClickAction()).onFirst().performClick()
        waitFor("Google Play is not available")
        assertTrue(has("Google Play is not available"))
        // A failed purchase must change neither the server's status nor the app's profile.
        assertEquals("none", serverStatus(url))
        assertEquals(SubscriptionsOption.None, subscription())

        // The error dialog is closed before the next purchase attempt.
        compose.onNode(hasText("OK", ignoreCase = true) and hasClickAction()).performClick()
        // Has the next purchase go through with the purchase id purchase-1.
        PlayBillingStandIn.setNextPurchase("purchase-1")
        compose.onAllNodes(hasText("Subscribe for 9.99 EUR", ignoreCase = true) and hasClickAction()).onFirst().performClick()
        // The profile turns PaidOpen only after the purchase has been confirmed with the server,
        // so this waits on the profile rather than on the UI.
        StartApp.idleUntil { compose.waitForIdle(); subscription() == SubscriptionsOption.PaidOpen }
        assertEquals(SubscriptionsOption.PaidOpen, subscription())
        assertEquals("paid", serverStatus(url))
        // Stopped last, after every server check has been made.
        backend.stop()
    }
}
