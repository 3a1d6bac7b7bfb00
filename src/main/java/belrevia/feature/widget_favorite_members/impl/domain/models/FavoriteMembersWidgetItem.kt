/*
 * Serializable record of one member shown by the widget, with profile fields, online and verified
 * flags, photo count and an optional photo URL.
 */
package belrevia.feature.widget_favorite_members.impl.domain.models

import belrevia.core.utils.domain.models.Gender
import kotlinx.serialization.Serializable

@Serializable
data class FavoriteMembersWidgetItem(
    val id: Int,
    val username: String,
    val name: String,
    val age: Int,
    val gender: Gender,
    val isOnline: Boolean,
    val isVerified: Boolean,
    val photoCount: Int,
    val photoUrl: String? = null
)
