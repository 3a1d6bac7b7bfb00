/*
 * Holds the Gson model of one chat page's answer. Gson leaves any field the JSON omits as null,
 * and toChatStatus then turns the status string and its extra fields into a ChatStatus.
 */
package com.bratevan.net.models.network.main.chat

import belrevia.core.utils.rest.models.StatusResponseNetwork
import com.bratevan.net.models.entities.main.chat.ChatStatus
import com.google.gson.annotations.SerializedName

/**
 * A page of a chat (Messages/GetMessages): the messages, newest first, and what the member may do
 * in the chat (chat_status with its message, and for a chat for coins the price and the balance).
 */
class GetMessagesResultNetwork : StatusResponseNetwork() {
    @SerializedName("messages") val messages: List<MessageNetwork>? = null
    @SerializedName("has_more") val hasMore: Boolean? = null
    /**
     * This raw string is matched only in toChatStatus.
     */
    @SerializedName("chat_status") val chatStatus: String? = null
    @SerializedName("chat_status_message") val chatStatusMessage: String? = null
    /**
     * This field and the two below matter only for "chat_for_coins".
     */
    @SerializedName("price") val price: Int? = null
    @SerializedName("has_enough_coins") val hasEnoughCoins: Boolean? = null
    @SerializedName("rewarded_block_id") val rewardedBlockId: String? = null
}

/**
 * Picks the ChatStatus case by string and copies the shared message into the cases that carry
 * text.
 */
fun GetMessagesResultNetwork.toChatStatus(): ChatStatus {
    // A missing message becomes an empty string, so every case that carries text gets a non-null
    // value.
    val message = chatStatusMessage.orEmpty()
    return when (chatStatus) {
        // A missing status counts as full access. An unknown string such as "paused" falls to
        // Other and keeps the message.
        null, "full_access" -> ChatStatus.FullAccess
        "limit_reached" -> ChatStatus.LimitReached(message)
        "need_confirm_email" -> ChatStatus.NeedConfirmEmail(message)
        "only_read" -> ChatStatus.OnlyRead(message)
        "only_read_with_buy" -> ChatStatus.OnlyReadWithBuy
        "outside_gender_filter" -> ChatStatus.OutsideSearchGenderFilter(message)
        "outside_photo_filter" -> ChatStatus.OutsideSearchPhotoFilter(message)
        "outside_filter_send_gift" -> ChatStatus.OutsideSearchFilterWithSendGift(message)
        "required_subscription" -> ChatStatus.RequiredSubscription(message)
        "chat_for_coins" -> ChatStatus.ChatForCoins(message, hasEnoughCoins == true, price ?: 0, rewardedBlockId)
        "suggest_send" -> ChatStatus.SuggestSend(message)
        "blocked" -> ChatStatus.YouAreBlocked(message)
        else -> ChatStatus.Other(message)
    }
}
