package com.bratevan.net.data.common.globalnews

import com.bratevan.net.models.entities.main.chat.SentMessageData

/** A member sent the signed-in member a message (the inner notifications' long poll says so). */
data class ReceivedMessageNews(val userId: Int)

/** The signed-in member sent a message to userId. */
data class SentMessageNews(val userId: Int, val sentMessageData: SentMessageData)

/** Something changed in the chat with userId (a message edited or deleted). */
data class SomeUserAction(val userId: Int)

/** A photo or voice message to userId was uploaded. */
data class UploadMediaMessageNews(val userId: Int)
