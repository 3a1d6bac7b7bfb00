/*
 * Connects the host's large favourites widget to its Glance content. On each system update
 * broadcast, it also asks the shared favourites receiver to queue a data refresh.
 */
package belrevia.feature.widget_favorite_members.impl.presentation.large

import android.appwidget.AppWidgetManager
import android.content.Context
import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.GlanceAppWidgetReceiver
import belrevia.feature.widget_favorite_members.impl.presentation.FavoriteMembersWidgetReceiver

/** The large favourites widget's receiver: an update starts the favourites widget's worker. */
class FavoriteMembersLargeWidgetReceiver : GlanceAppWidgetReceiver() {
    /**
     * FavoriteMembersLargeWidget draws the content. This receiver only passes the host's
     * broadcasts on to it.
     */
    override val glanceAppWidget: GlanceAppWidget = FavoriteMembersLargeWidget()

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        // super.onUpdate lets Glance redraw with the data it already has. The queued refresh
        // follows afterwards.
        super.onUpdate(context, appWidgetManager, appWidgetIds)
        FavoriteMembersWidgetReceiver.enqueueUpdate(context)
    }
}
