package belrevia.widget.new_members.impl.domain.models

import belrevia.core.utils.domain.models.Gender
import kotlinx.serialization.Serializable

/**
 * One member tile of the new-members widget. photoUrl is the server's photo, photoPath the local
 * copy the repository downloaded for it.
 */
@Serializable
data class NewMembersWidgetItem(
    val id: String,
    val name: String,
    val age: Int,
    val gender: Gender,
    val photoUrl: String? = null,
    val photoPath: String? = null,
    val photoCount: Int = 0,
    val hasPrimaryBadge: Boolean = false,
    val hasSecondaryBadge: Boolean = false,
    val hasStatusDot: Boolean = false
)
