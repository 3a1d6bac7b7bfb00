/*
 * Picks a photo URL, trying primary, then secondary, then fallback, and returns an empty string if
 * all are null or empty.
 */
package belrevia.core.network.api.newmemberswidget

fun WidgetSearchResultNetwork.ItemNetwork.Photo.firstNonEmptyUrl(): String {
    return if (!primaryUrl.isNullOrEmpty()) {
        primaryUrl
    } else if (!secondaryUrl.isNullOrEmpty()) {
        secondaryUrl
    } else if (!fallbackUrl.isNullOrEmpty()) {
        fallbackUrl
    } else {
        ""
    }
}
