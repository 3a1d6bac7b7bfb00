package com.bratevan.net.models.mappers.chat

import belrevia.core.network.impl.data.NetworkHostDataStore
import belrevia.feature.my_profile_api.domain.MyProfileDataSource
import com.bratevan.net.data.chat.ChatImageUrlFactoryImpl
import com.bratevan.net.data.chat.ChatStringResourcesProvider
import com.bratevan.net.models.entities.main.chat.Message
import com.bratevan.net.models.mappers.main.chat.PortionMessagesMapper
import com.bratevan.net.models.network.main.chat.MessageNetwork
import org.koin.core.context.GlobalContext

/**
 * A message as the server sends it to the app's Message, as the chat's pages map it (a message
 * without an id maps to nothing). The string resources are the chat's day labels, for the screens that
 * show them.
 */
class MessageMapper(
    val chatStringResourcesProvider: ChatStringResourcesProvider,
    private val myProfileDataSource: MyProfileDataSource,
) {
    private val portionMessagesMapper by lazy {
        PortionMessagesMapper(myProfileDataSource, ChatImageUrlFactoryImpl(GlobalContext.get().get<NetworkHostDataStore>()))
    }

    /** Null for a message without an id. */
    fun map(network: MessageNetwork): Message? = portionMessagesMapper.mapMessage(network).result
}
