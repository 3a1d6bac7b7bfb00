package belrevia.feature.widget_favorite_members.api

import android.content.Context
import android.content.Intent

/** Makes the broadcast that tells the favourite-members widget to load its data again. */
interface FavoriteMembersWidgetUpdateIntentFabric {
    fun createReloadIntent(context: Context): Intent
}
