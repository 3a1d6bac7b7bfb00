/*
 * Signs a member in with a favourite on the backend and runs the favourite-members widget worker
 * once through the app's worker factory, then checks that the saved widget data names Anna. It
 * then calls the tile's click callback directly with member id "1" under the widget's action key.
 * The intent that callback started is taken from Robolectric's shadow application and used to
 * launch the app. The store's widget user id and the top fragment show that the click reached the
 * member's profile.
 */
package start

import android.content.Context
import androidx.glance.GlanceId
import androidx.glance.action.ActionParameters
import androidx.glance.action.actionParametersOf
import androidx.work.testing.TestListenableWorkerBuilder
import belrevia.feature.profile.impl.presentation.profile.ProfileFragment
import belrevia.feature.widget_favorite_members.impl.presentation.FavoriteMembersWidgetUpdateWorker
import belrevia.feature.widget_favorite_members.impl.presentation.OpenMemberActionCallback
import com.bratevan.net.BrateVanApplication
import com.bratevan.net.BrateVanApplication_
import com.bratevan.net.impl.di.MainStoreComponent
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.backend.BackendStandIn

/**
 * A favourite added at the server shows on the favourite-members widget after its worker runs, and
 * its tile's click intent opens the app on that member's profile.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = BrateVanApplication_::class)
class WidgetTileClickTest {
    @Test
    fun favouriteTileOpensTheMembersProfile() {
        val backend = BackendStandIn()
        val app = RuntimeEnvironment.getApplication()
        StartApp.signedInWithFavourite(backend)

        // Built with the app's belreviaWorkerFactory instead of the default; startWork().get()
        // blocks until the work finishes, so the preferences read below see its result.
        TestListenableWorkerBuilder<FavoriteMembersWidgetUpdateWorker>(app)
            .setWorkerFactory(BrateVanApplication.getAppComponent().belreviaWorkerFactory()).build().startWork().get()
        val saved = app.getSharedPreferences("widget_favorite_members", Context.MODE_PRIVATE).getString("widget_favorite_members_data", "")!!
        // The saved string doubles as the failure message, so a miss prints the whole widget data.
        assertTrue(saved, saved.contains("\"name\":\"Anna\""))

        // the tile of member 1 as Item binds it: the callback with the member's id under the widget's key
        runBlocking {
            OpenMemberActionCallback().onAction(app, object : GlanceId {}, actionParametersOf(ActionParameters.Key<String>("action-widget-key") to "1"))
        }
        // nextStartedActivity is null if the callback started no activity, and the next line then
        // throws.
        val intent = shadowOf(app).nextStartedActivity
        // The id passed as the string "1" must arrive as the int extra 1; 0 is the default for a
        // missing extra.
        assertEquals(1, intent.getIntExtra("widget_action_user_id", 0))
        val activity = StartApp.launch(intent)
        assertEquals(1, MainStoreComponent.get().appStore().state.widgetUserId)
        assertTrue(activity.supportFragmentManager.fragments.last() is ProfileFragment)
        backend.stop()
    }
}
