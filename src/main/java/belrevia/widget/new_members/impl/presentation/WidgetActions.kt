package belrevia.widget.new_members.impl.presentation

import android.content.Context
import android.content.Intent
import androidx.glance.GlanceId
import androidx.glance.action.ActionParameters
import androidx.glance.appwidget.action.ActionCallback
import belrevia.widget.new_members.impl.di.NewMembersWidgetComponentHolder

/** A tile: opens the app on the member whose id the tile carries ("action-widget-key"). */
class OpenMemberActionCallback : ActionCallback {
    override suspend fun onAction(context: Context, glanceId: GlanceId, parameters: ActionParameters) {
        val id = parameters[ActionParameters.Key<String>("action-widget-key")]?.toIntOrNull() ?: return
        context.startActivity(openAppIntent(context).putExtra("widget_action_user_id", id))
    }
}

/** Signed out or nothing found: opens the app (its first screen signs in or searches). */
class OpenAppActionCallback : ActionCallback {
    override suspend fun onAction(context: Context, glanceId: GlanceId, parameters: ActionParameters) {
        context.startActivity(openAppIntent(context))
    }
}

/** The error's refresh icon: loads the members again. */
class ReloadActionCallback : ActionCallback {
    override suspend fun onAction(context: Context, glanceId: GlanceId, parameters: ActionParameters) {
        NewMembersWidgetReceiver.enqueueUpdate(context)
    }
}

internal fun openAppIntent(context: Context): Intent =
    Intent(context, NewMembersWidgetComponentHolder.widgetComponent.dependencies.activityClass)
        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
