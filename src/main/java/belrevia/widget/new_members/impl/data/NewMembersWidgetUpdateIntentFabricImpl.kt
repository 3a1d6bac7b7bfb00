/*
 * Builds the explicit intent that asks the new-members widget receiver to reload its data, using
 * the reload action rather than the changed-data action that the update worker sends.
 */
package belrevia.widget.new_members.impl.data

import android.content.Context
import android.content.Intent
import belrevia.widget.new_members.api.NewMembersWidgetUpdateIntentFabric
import belrevia.widget.new_members.impl.presentation.NewMembersWidgetReceiver

class NewMembersWidgetUpdateIntentFabricImpl : NewMembersWidgetUpdateIntentFabric {

    override fun createIntent(context: Context): Intent {
        return Intent(context, NewMembersWidgetReceiver::class.java).apply {
            action = "belrevia.widget.new_members.ACTION_RELOAD_DATA"
        }
    }
}
