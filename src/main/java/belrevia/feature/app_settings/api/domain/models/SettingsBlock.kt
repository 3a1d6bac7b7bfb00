package belrevia.feature.app_settings.api.domain.models

/**
 * One switch of the member's settings at the server.
 */
data class SettingsBlock(val id: BlockId, val isChecked: Boolean) {
    /** key: the setting's name at the server. */
    enum class BlockId(val key: String) {
        PushNotifications("mobile_app_notification"),
        MessagesFilter("messages_filter"),
    }
}
