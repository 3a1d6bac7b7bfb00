package belrevia.feature.widget_favorite_members.impl.presentation

import android.content.Context
import android.content.Intent
import androidx.glance.GlanceId
import androidx.glance.action.ActionParameters
import androidx.glance.appwidget.action.ActionCallback
import belrevia.feature.widget_favorite_members.impl.di.FavoriteMembersWidgetComponentHolder

/** A tile: opens the app on the favourite whose id the tile carries ("action-widget-key"). */
class OpenMemberActionCallback : ActionCallback {
    override suspend fun onAction(context: Context, glanceId: GlanceId, parameters: ActionParameters) {
        val id = parameters[ActionParameters.Key<String>("action-widget-key")]?.toIntOrNull() ?: return
        context.startActivity(openAppIntent(context).putExtra("widget_action_user_id", id))
    }
}

/** Signed out or no favourites: opens the app. */
class OpenAppActionCallback : ActionCallback {
    override suspend fun onAction(context: Context, glanceId: GlanceId, parameters: ActionParameters) {
        context.startActivity(openAppIntent(context))
    }
}

/** The error's refresh icon: loads the favourites again. */
class ReloadActionCallback : ActionCallback {
    override suspend fun onAction(context: Context, glanceId: GlanceId, parameters: ActionParameters) {
        FavoriteMembersWidgetReceiver.enqueueUpdate(context)
    }
}

internal fun openAppIntent(context: Context): Intent =
    Intent(context, FavoriteMembersWidgetComponentHolder.widgetComponent.dependencies.getActivityClass())
        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
