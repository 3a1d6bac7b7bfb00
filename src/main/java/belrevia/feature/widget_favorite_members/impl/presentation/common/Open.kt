package belrevia.feature.widget_favorite_members.impl.presentation.common

import android.content.Context
import android.content.Intent
import belrevia.feature.widget_favorite_members.impl.presentation.openAppIntent

/** Opens the app. */
fun openApplication(context: Context) {
    context.startActivity(openAppIntent(context))
}

/** Opens the screen [source] on the member, as the favourites widget's tiles do ("widget_action_user_id"). */
fun openMember(context: Context, source: Class<*>, memberId: Int, onOpened: (Int) -> Unit) {
    context.startActivity(
        Intent(context, source).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
            .putExtra("widget_action_user_id", memberId)
    )
    onOpened(memberId)
}
