package belrevia.feature.widget_favorite_members.impl.presentation.large

import android.content.Context
import androidx.glance.GlanceId
import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.SizeMode
import androidx.glance.appwidget.provideContent
import androidx.glance.currentState
import belrevia.feature.widget_favorite_members.api.domain.models.FavoritesWidgetStatus
import belrevia.feature.widget_favorite_members.impl.di.FavoriteMembersWidgetComponentHolder
import belrevia.feature.widget_favorite_members.impl.domain.WidgetStatusWrapper.Status
import belrevia.feature.widget_favorite_members.impl.presentation.FavoriteMembersWidget
import belrevia.feature.widget_favorite_members.impl.presentation.FavoriteMembersWidgetReceiver
import belrevia.feature.widget_favorite_members.impl.presentation.common.openApplication

/**
 * The favourite-members widget's large design: the status the favourites widget's worker saved,
 * drawn by [FavoriteMembersLargeWidgetContent].
 */
class FavoriteMembersLargeWidget : GlanceAppWidget() {
    override val sizeMode: SizeMode = SizeMode.Exact

    /** The screen a tile opens. */
    val source: Class<*> get() = FavoriteMembersWidgetComponentHolder.widgetComponent.dependencies.getActivityClass()

    /** The last status the worker saved, in the large design's terms. */
    private fun lastStatus(): FavoritesWidgetStatus =
        when (val status = FavoriteMembersWidgetComponentHolder.widgetComponent.repository.getStatus().status) {
            is Status.Success ->
                if (status.items.isEmpty()) FavoritesWidgetStatus.NotResult("") else FavoritesWidgetStatus.Success(status.items)
            Status.NoResult -> FavoritesWidgetStatus.NotResult("")
            Status.NotAuthorized -> FavoritesWidgetStatus.NeedAuth
            Status.Error -> FavoritesWidgetStatus.ServiceError("")
            Status.Loading -> FavoritesWidgetStatus.Loading
        }

    override suspend fun provideGlance(context: Context, id: GlanceId) {
        provideContent {
            // read again each time the receiver marks the saved status changed
            currentState(FavoriteMembersWidget.CHANGED)
            FavoriteMembersLargeWidgetContent(lastStatus(), this@FavoriteMembersLargeWidget).renderContent()
        }
    }

    /** Signed out: the app opens on its sign-in screen. */
    fun openAuthorization(context: Context) = openApplication(context)

    fun startApplication(context: Context) = openApplication(context)

    fun reload(context: Context) = FavoriteMembersWidgetReceiver.enqueueUpdate(context)

    /** The widget keeps its tiles after a member opens. */
    fun onMemberOpened(memberId: Int) = Unit
}
