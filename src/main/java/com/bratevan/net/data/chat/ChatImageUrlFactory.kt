package com.bratevan.net.data.chat

/**
 * The URLs of a chat message's media on the API host (ChatImageUrlFactoryImpl builds them).
 */
interface ChatImageUrlFactory {
    /** The 250 px thumbnail, blurred. */
    fun getBlurredImageUrl(imageId: Int): String

    /** The 250 px thumbnail. */
    fun getImageUrl(imageId: Int): String

    fun getFullImageUrl(imageId: Int): String

    fun getVoiceUrl(imageId: Int): String
}
