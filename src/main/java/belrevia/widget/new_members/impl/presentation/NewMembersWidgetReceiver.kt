package belrevia.widget.new_members.impl.presentation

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
import belrevia.widget.new_members.impl.WidgetUpdateWorker
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 * The new-members widget's receiver: an update of the widget or a reload (sign-in, sign-out, a
 * filter change, the refresh icon) starts the update worker; the worker's "changed" broadcast
 * draws the widget again from the saved status.
 */
class NewMembersWidgetReceiver : GlanceAppWidgetReceiver() {
    override val glanceAppWidget: GlanceAppWidget = NewMembersRectangleWidget()

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        super.onUpdate(context, appWidgetManager, appWidgetIds)
        enqueueUpdate(context)
    }

    override fun onReceive(context: Context, intent: Intent) {
        super.onReceive(context, intent)
        when (intent.action) {
            ACTION_RELOAD_DATA -> enqueueUpdate(context)
            ACTION_CHANGED_DATA -> MainScope().launch {
                // a running widget session redraws when its Glance state changes
                GlanceAppWidgetManager(context).getGlanceIds(NewMembersRectangleWidget::class.java).forEach { id ->
                    updateAppWidgetState(context, id) { it[NewMembersRectangleWidget.CHANGED] = System.currentTimeMillis() }
                }
                glanceAppWidget.updateAll(context)
            }
        }
    }

    companion object {
        const val ACTION_RELOAD_DATA = "belrevia.widget.new_members.ACTION_RELOAD_DATA"
        const val ACTION_CHANGED_DATA = "belrevia.widget.new_members.ACTION_CHANGED_DATA"

        fun enqueueUpdate(context: Context) {
            WorkManager.getInstance(context).enqueueUniqueWork(
                "new_members_widget_update", ExistingWorkPolicy.REPLACE, OneTimeWorkRequestBuilder<WidgetUpdateWorker>().build()
            )
        }
    }
}
