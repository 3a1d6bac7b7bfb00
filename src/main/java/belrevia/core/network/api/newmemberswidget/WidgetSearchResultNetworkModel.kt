package belrevia.core.network.api.newmemberswidget

import com.squareup.moshi.Json

/**
 * A members search answer as the new-members widget reads it.
 */
class WidgetSearchResultNetwork {

    class ItemNetwork {

        /**
         * One photo in up to three sizes; firstNonEmptyUrl picks the first one given.
         */
        class Photo(
            @Json(name = "cropped_url") val primaryUrl: String? = null,
            @Json(name = "original_url") val secondaryUrl: String? = null,
            @Json(name = "full_url") val fallbackUrl: String? = null,
        )
    }
}
