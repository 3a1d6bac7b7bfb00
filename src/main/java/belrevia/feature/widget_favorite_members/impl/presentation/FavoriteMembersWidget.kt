package belrevia.feature.widget_favorite_members.impl.presentation

import android.content.Context
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.glance.GlanceId
import androidx.glance.currentState
import androidx.glance.LocalSize
import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.SizeMode
import androidx.glance.appwidget.action.ActionCallback
import androidx.glance.appwidget.action.actionRunCallback
import androidx.glance.appwidget.provideContent
import belrevia.feature.widget_favorite_members.impl.di.FavoriteMembersWidgetComponentHolder
import belrevia.feature.widget_favorite_members.impl.domain.WidgetStatusWrapper.Status
import belrevia.feature.widget_favorite_members.impl.presentation.composables.HorizontalFourItemsContent
import belrevia.feature.widget_favorite_members.impl.presentation.composables.HorizontalThreeItemsContent
import belrevia.feature.widget_favorite_members.impl.presentation.composables.UIData

/**
 * The favourite-members widget: the last status its worker saved, as three tiles in a row on a
 * wide widget and four (two rows of two) otherwise. Signed out or empty, a tap opens the app; on an
 * error the refresh icon reloads.
 */
class FavoriteMembersWidget : GlanceAppWidget() {
    override val sizeMode: SizeMode = SizeMode.Exact

    internal var uiData = UIData(UIData.Status.Loading)
    /** What a tap on the signed-out or empty widget runs: it opens the app. */
    internal val activityClass: Class<out ActionCallback> = OpenAppActionCallback::class.java
    internal val bitmapsHolder get() = FavoriteMembersWidgetComponentHolder.widgetComponent.bitmapsHolder

    /** The last status the worker saved. */
    private fun lastUiData() = UIData(
        when (val status = FavoriteMembersWidgetComponentHolder.widgetComponent.repository.getStatus().status) {
            is Status.Success -> if (status.items.isEmpty()) UIData.Status.NoResult else UIData.Status.Success(status.items)
            Status.NoResult -> UIData.Status.NoResult
            Status.NotAuthorized -> UIData.Status.NotAuthorized
            Status.Error -> UIData.Status.Error
            Status.Loading -> UIData.Status.Loading
        }
    )

    override suspend fun provideGlance(context: Context, id: GlanceId) {
        uiData = lastUiData()
        provideContent {
            // read again each time the receiver marks the saved status changed
            currentState(CHANGED)
            uiData = lastUiData()
            val size = LocalSize.current
            if (size.width > size.height * 1.5f) HorizontalThreeItemsContent(actionRunCallback<ReloadActionCallback>())
            else HorizontalFourItemsContent(actionRunCallback<ReloadActionCallback>())
        }
    }

    companion object {
        /** When the worker last saved a changed status (the widget's Glance state). */
        val CHANGED = longPreferencesKey("favorite_members_changed")
    }
}
