package belrevia.core.utils.domain.models

import org.parceler.Parcel

/**
 * What a push notification hands to AppActivity under the "notification_data" extra, wrapped by
 * Parceler.
 */
@Parcel
class NotificationDataModel constructor(
    var pushType: String? = null,
    var userId: Int? = null,
)
