package belrevia.widget.new_members.api

import android.content.Context
import android.content.Intent

/**
 * Makes the broadcast that tells the new-members widget to load its data again.
 */
interface NewMembersWidgetUpdateIntentFabric {
    fun createIntent(context: Context): Intent
}
