/*
 * Converts one network chat message into the app's Message model and returns it inside a
 * MapperResult. The message direction comes from comparing the sender with myUserId. The type is
 * chosen by checking delete status first, then image, then voice, falling back to text. Media URLs
 * for image and voice messages are built from the message id by ChatImageUrlFactory. Only photo
 * messages can produce warnings, which describe missing or zero image dimensions.
 */
package com.bratevan.net.models.mappers.main.chat

import com.bratevan.net.data.chat.ChatImageUrlFactory
import com.bratevan.net.models.entities.main.chat.Message
import com.bratevan.net.models.mappers.MapperResult
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale
import com.bratevan.net.mvp.models.messages.Message as NetworkMessage

/**
 * Implements a function type, so an instance can be called directly as mapper(message).
 */
class OldMessageMapper(
    private val myUserId: Int,
    private val chatImageUrlFactory: ChatImageUrlFactory
) : (NetworkMessage?) -> MapperResult<Message> {

    override fun invoke(message: NetworkMessage?): MapperResult<Message> {
        // Stays empty unless the message becomes a photo, so every other outcome returns an empty
        // warnings list.
        var warnings = listOf<String>()
        // A null message, or a message whose msgId is null, gives a null result.
        val result = message?.let { networkMessage ->
            val date = parseDate(networkMessage.date)
            val msgId = networkMessage.msgId?.toInt()
                ?: return@let null
            val direction = if (networkMessage.senderId == myUserId) {
                // Only viewed == 1 marks the message Read; any other value, including null, leaves
                // it Sent.
                val status = if (networkMessage.viewed == 1) {
                    Message.Direction.Outbox.Status.Read
                } else {
                    Message.Direction.Outbox.Status.Sent
                }
                // Edit deadline: timeout in seconds added to the message time in ms
                val editTimeout = networkMessage.editTimeout * 1000 + date
                val recipientId = networkMessage.recipientId ?: 0
                Message.Direction.Outbox(recipientId, status, editTimeout)
            } else {
                Message.Direction.Inbox(networkMessage.senderId)
            }
            // The delete status is checked first, so a deleted image or voice message becomes
            // Deleted and produces no image warnings.
            val type = if (networkMessage.msgStatus == MSG_STATUS_TYPE_DELETE) {
                Message.Type.Deleted
            } else if (networkMessage.msgType == MSG_TYPE_IMAGE_MEDIA) {
                warnings = collectImageWarnings(networkMessage)
                val imageMessage =
                    Message.PhotoParams(
                        receivingStatusIsBlocked = networkMessage.imageParams?.receivingStatusIsBlocked()
                            ?: false,
                        fullImageUrl = chatImageUrlFactory.getFullImageUrl(msgId),
                        thumbImageUrl = chatImageUrlFactory.getThumbImageUrl(msgId),
                        blurThumbImageUrl = chatImageUrlFactory.getBlurThumbImageUrl(msgId),
                        hasBlurredImage = (networkMessage.imageParams?.useCache ?: 0) == 1,
                        width = networkMessage.imageParams?.width ?: 0,
                        height = networkMessage.imageParams?.height ?: 0,
                        thumbWidth = networkMessage.imageParams?.thumbWidth ?: 0,
                        thumbHeight = networkMessage.imageParams?.thumbHeight ?: 0,
                    )
                Message.Type.Photo(imageMessage)
            } else if (networkMessage.msgType == MSG_TYPE_VOICE_MEDIA) {
                val voiceUrl = chatImageUrlFactory.getChatVoiceUrl(msgId)
                val voiceMessage = Message.Type.Voice(voiceUrl, 100)
                voiceMessage
            } else {
                // A null text becomes an empty string, and only msgStatus "edit" marks it as
                // edited.
                val text = networkMessage.text ?: ""
                val edited = networkMessage.msgStatus == MSG_STATUS_TYPE_EDIT
                val textMessage = Message.Type.Text(text, edited)
                textMessage
            }
            Message(
                localId = msgId.toLong(),
                remoteId = msgId,
                direction = direction,
                type = type,
                statusChangeDate = date
            )
        }
        return MapperResult(
            result = result,
            warnings = warnings
        )
    }

    // Reports missing or zero image dimensions of a photo message
    private fun collectImageWarnings(networkMessage: NetworkMessage): List<String> {
        val warnings = mutableListOf<String>()
        // A null imageParams makes this check and all four null checks below fire, giving five
        // warnings; the zero checks cannot fire in that case.
        if (networkMessage.imageParams == null) {
            warnings.add("Msg ${networkMessage.msgId} 'image'=null")
        }
        if (networkMessage.imageParams?.width == null) {
            warnings.add("Msg ${networkMessage.msgId} 'image.width'=null")
        }
        if (networkMessage.imageParams?.width == 0) {
            warnings.add("Msg ${networkMessage.msgId} 'image.width'=0")
        }
        if (networkMessage.imageParams?.height == null) {
            warnings.add("Msg ${networkMessage.msgId} 'image.height'=null")
        }
        if (networkMessage.imageParams?.height == 0) {
            warnings.add("Msg ${networkMessage.msgId} 'image.height'=0")
        }
        if (networkMessage.imageParams?.thumbWidth == null) {
            warnings.add("Msg ${networkMessage.msgId} 'image.thumbWidth'=null")
        }
        if (networkMessage.imageParams?.thumbWidth == 0) {
            warnings.add("Msg ${networkMessage.msgId} 'image.thumbWidth'=0")
        }
        if (networkMessage.imageParams?.thumbHeight == null) {
            warnings.add("Msg ${networkMessage.msgId} 'image.thumbHeight'=null")
        }
        if (networkMessage.imageParams?.thumbHeight == 0) {
            warnings.add("Msg ${networkMessage.msgId} 'image.thumbHeight'=0")
        }
        return warnings
    }

    private fun parseDate(date: String?): Long {
        // A new formatter is created on each call, so no formatter state is shared between calls.
        // The parsing depends on the device's default locale.
        val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssz", Locale.getDefault())
        return try {
            // A null date becomes "", which throws ParseException and gives 0.
            format.parse(date.orEmpty())?.time ?: 0
        } catch (e: ParseException) {
            e.printStackTrace()
            0
        }
    }

    /**
     * These are the raw status and type strings compared against the server fields msgStatus and
     * msgType.
     */
    companion object {
        private const val MSG_STATUS_TYPE_DELETE = "delete"
        private const val MSG_TYPE_IMAGE_MEDIA = "image_media"
        private const val MSG_TYPE_VOICE_MEDIA = "voice_media"
        private const val MSG_STATUS_TYPE_EDIT = "edit"
    }

}
