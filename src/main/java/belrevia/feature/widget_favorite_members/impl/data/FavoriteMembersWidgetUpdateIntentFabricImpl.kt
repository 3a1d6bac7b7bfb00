/*
 * Builds an explicit intent that targets the favourite-members widget receiver and carries a
 * reload action.
 */
package belrevia.feature.widget_favorite_members.impl.data

import android.content.Context
import android.content.Intent

import belrevia.feature.widget_favorite_members.api.FavoriteMembersWidgetUpdateIntentFabric
import belrevia.feature.widget_favorite_members.impl.presentation.FavoriteMembersWidgetReceiver

internal class FavoriteMembersWidgetUpdateIntentFabricImpl : FavoriteMembersWidgetUpdateIntentFabric {
    override fun createReloadIntent(context: Context) = Intent(
        context,
        FavoriteMembersWidgetReceiver::class.java
    ).apply {
        // Naming the receiver class limits delivery to that component, and the action tells it
        // which request this is.
        action = "belrevia.widget.favorite_members.ACTION_RELOAD_DATA"
    }
}
