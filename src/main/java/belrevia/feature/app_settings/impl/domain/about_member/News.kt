/*
 * Sealed one-off events; its only case passes the user id as a String.
 */
package belrevia.feature.app_settings.impl.domain.about_member

internal sealed class News {

    data class CopyUserId(val userId: String) : News()

}
