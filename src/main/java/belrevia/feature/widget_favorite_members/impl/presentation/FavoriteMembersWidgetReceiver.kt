package belrevia.feature.widget_favorite_members.impl.presentation

import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.GlanceAppWidgetManager
import androidx.glance.appwidget.state.updateAppWidgetState
import androidx.glance.appwidget.GlanceAppWidgetReceiver
import androidx.glance.appwidget.updateAll
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import belrevia.feature.widget_favorite_members.impl.presentation.large.FavoriteMembersLargeWidget
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 * The favourite-members widget's receiver: an update of the widget or a reload (sign-in, sign-out,
 * a favourite added or removed, the refresh icon) starts the update worker; the worker's "changed"
 * broadcast draws the widget again from the saved status.
 */
class FavoriteMembersWidgetReceiver : GlanceAppWidgetReceiver() {
    override val glanceAppWidget: GlanceAppWidget = FavoriteMembersWidget()

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        super.onUpdate(context, appWidgetManager, appWidgetIds)
        enqueueUpdate(context)
    }

    override fun onReceive(context: Context, intent: Intent) {
        super.onReceive(context, intent)
        when (intent.action) {
            ACTION_RELOAD_DATA -> enqueueUpdate(context)
            ACTION_CHANGED_DATA -> MainScope().launch {
                // a running widget session (this design or the large one) redraws when its Glance state changes
                listOf(glanceAppWidget, FavoriteMembersLargeWidget()).forEach { widget ->
                    GlanceAppWidgetManager(context).getGlanceIds(widget.javaClass).forEach { id ->
                        updateAppWidgetState(context, id) { it[FavoriteMembersWidget.CHANGED] = System.currentTimeMillis() }
                    }
                    widget.updateAll(context)
                }
            }
        }
    }

    companion object {
        const val ACTION_RELOAD_DATA = "belrevia.widget.favorite_members.ACTION_RELOAD_DATA"
        const val ACTION_CHANGED_DATA = "belrevia.widget.favorite_members.ACTION_CHANGED_DATA"

        fun enqueueUpdate(context: Context) {
            WorkManager.getInstance(context).enqueueUniqueWork(
                "favorite_members_widget_update", ExistingWorkPolicy.REPLACE,
                OneTimeWorkRequestBuilder<FavoriteMembersWidgetUpdateWorker>().build()
            )
        }
    }
}
