package belrevia.core.utils.rest.models.setting

import org.parceler.Parcel
import org.parceler.ParcelConstructor

/**
 * A settings category the app opens: categoryId is its title (a string resource), blockId the
 * server's settings block it shows (null for the app's own categories).
 */
@Parcel(Parcel.Serialization.BEAN)
class SettingCategoryModel @ParcelConstructor constructor(
    val categoryId: Int,
    val blockId: String?,
)
