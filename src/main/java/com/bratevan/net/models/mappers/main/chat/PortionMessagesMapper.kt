/*
 * Converts a network page of chat messages into PortionMessages, wrapping each result in a
 * MapperResult that also carries diagnostic warnings. mapPortion runs every network message
 * through mapMessage, keeps the non-null results and gathers their warnings into one list, next to
 * the chat status and the hasMore flag. mapMessage sets the direction by comparing the sender with
 * the current profile's member id, and sets the type from the action first, then the media type.
 * Image and voice URLs come from the ChatImageUrlFactory. Dates go through parseTimestamp, which
 * yields 0 when parsing fails.
 */
package com.bratevan.net.models.mappers.main.chat

import com.bratevan.net.data.chat.ChatImageUrlFactory
import com.bratevan.net.models.entities.main.chat.ChatStatus
import com.bratevan.net.models.entities.main.chat.Message
import com.bratevan.net.models.entities.main.chat.PortionMessages
import com.bratevan.net.models.mappers.MapperResult
import com.bratevan.net.models.network.main.chat.GetMessagesResultNetwork
import com.bratevan.net.models.network.main.chat.MessageNetwork
import com.bratevan.net.models.network.main.chat.toChatStatus
import belrevia.feature.my_profile_api.domain.MyProfileDataSource
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale

class PortionMessagesMapper(
    private val myProfileDataSource: MyProfileDataSource,
    private val chatImageUrlFactory: ChatImageUrlFactory,
) {

    // Collects diagnostics about a missing image or missing/zero image dimensions
    private fun buildImageWarnings(network: MessageNetwork?): List<String> {
        val formatWarnings = mutableListOf<String>()

        if (network != null) {
            // When image is null, every later ?. check also sees null, so a message with no image
            // gets five warnings: image, width, height, thumbWidth and thumbHeight.
            if (network.image == null)
                formatWarnings.add("Msg ${network.id} 'image'=null")

            // The null and zero checks are separate, so each dimension adds at most one of its two
            // warnings.
            if (network.image?.width == null)
                formatWarnings.add("Msg ${network.id} 'image.width'=null")
            if (network.image?.width == 0)
                formatWarnings.add("Msg ${network.id} 'image.width'=0")

            if (network.image?.height == null)
                formatWarnings.add("Msg ${network.id} 'image.height'=null")
            if (network.image?.height == 0)
                formatWarnings.add("Msg ${network.id} 'image.height'=0")

            if (network.image?.thumbWidth == null)
                formatWarnings.add("Msg ${network.id} 'image.thumbWidth'=null")
            if (network.image?.thumbWidth == 0)
                formatWarnings.add("Msg ${network.id} 'image.thumbWidth'=0")

            if (network.image?.thumbHeight == null)
                formatWarnings.add("Msg ${network.id} 'image.thumbHeight'=null")
            if (network.image?.thumbHeight == 0)
                formatWarnings.add("Msg ${network.id} 'image.thumbHeight'=0")
        }

        return formatWarnings
    }

    private fun parseTimestamp(timestamp: String?): Long {

        // A new format is built on each call. The trailing z parses a general time zone, such as
        // "2020-01-02T03:04:05GMT".
        val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssz", Locale.getDefault())

        return try {
            // A null date becomes "", which throws ParseException and falls through to 0L. The
            // result is in epoch milliseconds.
            format.parse(timestamp ?: "")?.time ?: 0L
        } catch (e: ParseException) {
            e.printStackTrace()
            0L
        }
    }

    fun mapPortion(network: GetMessagesResultNetwork): MapperResult<PortionMessages> {
        val warnings = mutableListOf<String>()

        val chatStatus: ChatStatus = network.toChatStatus()
        // mapNotNull drops entries that map to a null message. Each message's warnings are
        // appended in list order, and a null messages list gives an empty page.
        val messages = network.messages?.mapNotNull {
            mapMessage(it).also { parseResult ->
                parseResult.warnings?.also { warnings.addAll(it) }
            }.result
        } ?: emptyList()
        val portionData = PortionMessages.PortionData(
            status = chatStatus,
            items  = messages
        )

        return MapperResult(
            PortionMessages(
                data = portionData,
                hasMore = network.hasMore ?: false
            ),
            warnings
        )

    }


    /**
     * The result is null when network or its id is null. Warnings stay empty unless the image
     * branch runs.
     */
    fun mapMessage(network: MessageNetwork?): MapperResult<Message?> {
        var warnings: List<String> = emptyList()

        val resultObj = if (network != null) {
            val timestamp = parseTimestamp(network.date)

            network.id?.toInt()?.let { idMessage ->
                Message(
                    id = idMessage.toLong(),
                    direction = when (network.senderId) {
                        // Only a sender equal to the profile's memberId makes an Outbox message.
                        // Any other sender, including a missing one, becomes Inbox, with 0
                        // standing in for null.
                        myProfileDataSource.getMyProfile().memberId -> {
                            // Only viewed == 1 means Read. Any other value, including null, is
                            // Sent.
                            val isViewed = when (network.viewed) {
                                1 -> Message.Direction.Outbox.Status.Read
                                else -> Message.Direction.Outbox.Status.Sent
                            }

                            val spentSeconds = network.spentSeconds ?: 0

                            Message.Direction.Outbox(
                                network.recipientId ?: 0,
                                status = isViewed,
                                timestamp = timestamp + (spentSeconds * 1000)
                            )
                        }

                        else -> {
                            Message.Direction.Inbox(
                                senderId = network.senderId ?: 0
                            )
                        }
                    },
                    type = when {
                        // The delete action is checked before media type, so a deleted image
                        // becomes Deleted and produces no image warnings.
                        network.action == "delete" -> Message.Type.Deleted
                        network.mediaType == "image_media" -> {
                            warnings = buildImageWarnings(network)

                            Message.Type.Photo(
                                Message.PhotoParams(
                                    isBlocked = network.image?.status == "blocked",
                                    fullUrl = chatImageUrlFactory.getFullImageUrl(idMessage),
                                    url = if (network.image?.privacy == 1) chatImageUrlFactory.getBlurredImageUrl(idMessage) else chatImageUrlFactory.getImageUrl(idMessage),
                                    isBlurred = network.image?.privacy == 1,
                                    width = network.image?.width ?: 0,
                                    height = network.image?.height ?: 0
                                )
                            )
                        }
                        network.mediaType == "voice_media" -> {
                            Message.Type.Voice(
                                file = chatImageUrlFactory.getVoiceUrl(idMessage),
                                duration = 100
                            )
                        }
                        else -> {
                            // Every other media type, including a missing one, becomes text. A
                            // null text becomes "", and only the action "edit" marks it edited.
                            Message.Type.Text(
                                text = network.text ?: "",
                                isEdit = network.action == "edit"
                            )
                        }
                    },
                    date = timestamp
                )
            }
        } else {
            null
        }

        return MapperResult(resultObj, warnings)
    }
}
