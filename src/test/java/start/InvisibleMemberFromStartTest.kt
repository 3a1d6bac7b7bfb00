package start

import android.view.View
import belrevia.core.utils.domain.models.promo.PromoTarget

import android.widget.ListView
import android.widget.TextView
import belrevia.feature.my_profile_api.domain.MyProfileDataSource
import com.bratevan.net.BrateVanApplication
import com.bratevan.net.BrateVanApplication_
import com.bratevan.net.impl.presentation.AppActivity
import com.bratevan.net.presentation.main.privilege_carousel.PrivilegeCarouselFragment
import com.bratevan.net.ui.fragments.main.MyProfileFragment
import com.bratevan.net.ui.fragments.main.invisiblememberdialog.InvisibleMemberDialogFragment
import gayfriendly.gay.dating.app.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.backend.BackendStandIn

/**
 * The invisibility promo opens my profile with the invisible-member dialog: a price within the
 * balance is bought and the balance is the server's answer; a price above it offers the top-up.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = BrateVanApplication_::class, qualifiers = "w400dp-h900dp")
class InvisibleMemberFromStartTest {

    private fun openDialogAndPick(activity: AppActivity, position: Int): View {
        activity.globalRouting.handlePromo(PromoTarget.Incognito)
        var dialog: InvisibleMemberDialogFragment? = null
        StartApp.idleUntil {
            dialog = (activity.supportFragmentManager.fragments.last() as? MyProfileFragment)
                ?.childFragmentManager?.fragments?.filterIsInstance<InvisibleMemberDialogFragment>()?.firstOrNull()
            dialog?.dialog?.findViewById<ListView>(R.id.service_prices_list_view)?.adapter?.count == 2
        }
        val root = dialog!!.dialog!!.window!!.decorView
        val list = root.findViewById<ListView>(R.id.service_prices_list_view)
        list.performItemClick(list.getChildAt(position), position, list.adapter.getItemId(position))
        StartApp.idleUntil { root.findViewById<View>(R.id.action_button)?.isShown == true }
        return root
    }

    @Test
    fun buyWithEnoughCoinsThenTopUpWhenShort() {
        val backend = BackendStandIn()
        val activity = StartApp.launchSignedIn(backend)
        StartApp.idleUntil { BrateVanApplication.getCurrentUser() != null }

        // one day for 5 coins, the balance is 10
        var root = openDialogAndPick(activity, 0)
        assertEquals("10", root.findViewById<TextView>(R.id.value_cash_text).text.toString())
        root.findViewById<View>(R.id.action_button).performClick()
        StartApp.idleUntil { GlobalContext.get().get<MyProfileDataSource>().getMyProfile().coins == 5 }
        assertEquals(5, GlobalContext.get().get<MyProfileDataSource>().getMyProfile().coins)

        // seven days for 25 coins: too few, the button tops up
        activity.onBackPressedDispatcher.onBackPressed()
        root = openDialogAndPick(activity, 1)
        assertTrue(root.findViewById<View>(R.id.warning_text).isShown)
        root.findViewById<View>(R.id.action_button).performClick()
        StartApp.idleUntil { activity.supportFragmentManager.fragments.last() is PrivilegeCarouselFragment }
        assertTrue(activity.supportFragmentManager.fragments.last() is PrivilegeCarouselFragment)
        backend.stop()
    }
}
