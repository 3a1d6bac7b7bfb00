package belrevia.feature.auth.impl.domain.models

/**
 * The signed-in member's app settings the auth screens use: the screen the app opens with, as
 * the server names it ("search", "messages", "sympathies"...).
 */
data class AppSettings(val defaultScreen: String)
