package com.bratevan.net.models.mappers.chat

import belrevia.feature.my_profile_api.domain.MyProfileDataSource
import com.bratevan.net.data.chat.ChatStringResourcesProvider
import com.bratevan.net.models.entities.main.chat.Message
import com.bratevan.net.models.network.main.chat.MessageNetwork
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

/**
 * A message as the server sends it to the app's Message: inbox or outbox by the signed-in member's
 * id. A photo's URLs are left empty; whoever holds the ChatImageUrlFactory builds them from
 * Message.photoId. The string resources are the chat's day labels, for the screens that show them.
 */
class MessageMapper(
    val chatStringResourcesProvider: ChatStringResourcesProvider,
    private val myProfileDataSource: MyProfileDataSource,
) {

    fun map(network: MessageNetwork): Message {
        val date = parseDate(network.date)
        val senderId = network.senderId ?: 0
        val direction = if (senderId != myProfileDataSource.getMyProfile().memberId) {
            Message.Direction.Inbox(senderId)
        } else {
            Message.Direction.Outbox(
                recipientId = network.recipientId ?: 0,
                status = if (network.viewed == 1) Message.Direction.Outbox.Status.Read else Message.Direction.Outbox.Status.Sent,
                timestamp = date + (network.spentSeconds ?: 0) * 1000L,
            )
        }
        val type = when {
            network.action == "delete" -> Message.Type.Deleted
            network.mediaType == "image" -> Message.Type.Photo(
                Message.PhotoParams(
                    url = "",
                    isBlurred = network.image?.privacy == 1,
                    fullUrl = "",
                    width = network.image?.width ?: 0,
                    height = network.image?.height ?: 0,
                )
            )
            else -> Message.Type.Text(network.text.orEmpty(), isEdit = network.action == "edit")
        }
        return Message(network.id ?: 0, direction, type, date)
    }

    /** The server's dates, e.g. 2026-01-31T18:05:00GMT; 0 when there is none. */
    private fun parseDate(date: String?): Long = date?.let {
        runCatching {
            SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'GMT'", Locale.ROOT)
                .apply { timeZone = TimeZone.getTimeZone("GMT") }.parse(it)?.time
        }.getOrNull()
    } ?: 0L
}
