/*
 * Unit-tests two chat pieces without a device. ChatStatus.mapStatusToEffects turns a server status
 * into the Effect list the chat screen starts with, and each case is collected with
 * toList().blockingGet() and compared in order. PortionMessagesMapper turns a parsed
 * GetMessagesResultNetwork page into Message items. It is fed a fixed profile whose member id is 3
 * and a URL factory that prefixes each id with its kind of URL, so the outgoing side and the
 * chosen URL can be read straight from the results.
 */
package com.bratevan.net.features.main.chat

import belrevia.feature.my_profile_api.domain.MyProfileDataSource
import belrevia.feature.my_profile_api.domain.models.entity.MyProfile
import com.bratevan.net.data.chat.ChatImageUrlFactory
import com.bratevan.net.features.main.chat.attached.Effect
import com.bratevan.net.models.entities.main.chat.ChatStatus
import com.bratevan.net.models.entities.main.chat.Message
import com.bratevan.net.models.mappers.main.chat.PortionMessagesMapper
import com.bratevan.net.models.network.main.chat.GetMessagesResultNetwork
import com.google.gson.Gson
import kotlinx.coroutines.flow.flowOf
import org.junit.Assert.assertEquals
import org.junit.Test

/** The chat's rules: what a server status lets the member do, and how a page's messages are read. */
class ChatRulesTest {

    /**
     * An inbound text from member 2, used as the page for statuses that are given messages.
     */
    private val text = Message(7, Message.Direction.Inbox(2), Message.Type.Text("hi", false), 0)

    @Test
    fun statusesMapToRestrictions() {
        // Full access yields no effects at all, even when a page of messages is given.
        assertEquals(emptyList<Effect>(), ChatStatus.FullAccess.mapStatusToEffects(listOf(text), null, true).toList().blockingGet())
        // a read-only chat still shows its page, after the restriction
        assertEquals(
            listOf(Effect.Initialized(State.Restriction.ReadOnly("read only")), Effect.InsertMessagesPortion(listOf(text), true, true)),
            ChatStatus.OnlyRead("read only").mapStatusToEffects(listOf(text), null, false).toList().blockingGet(),
        )
        // A suggest-only status needs no messages: it first allows the suggested phrase, then
        // initializes the restriction with the server's text.
        assertEquals(
            listOf(Effect.ChangeAllowSuggestPhrase(true), Effect.Initialized(State.Restriction.ClosedAvailalbeOnlySuggestSend("say hi"))),
            ChatStatus.SuggestSend("say hi").mapStatusToEffects(null, null, null).toList().blockingGet(),
        )
        // The coins status passes its text, flag and price of 3 straight into the restriction, and
        // nothing else is emitted.
        assertEquals(
            listOf(Effect.Initialized(State.Restriction.ChatForCoins("pay", false, 3))),
            ChatStatus.ChatForCoins("pay", false, 3).mapStatusToEffects(null, null, null).toList().blockingGet(),
        )
        // A null status is handled by the same extension and falls back to the Other restriction
        // instead of failing.
        assertEquals(listOf(Effect.Initialized(State.Restriction.Other(""))), (null as ChatStatus?).mapStatusToEffects(null, null, null).toList().blockingGet())
    }

    @Test
    fun pageMessagesByDirectionAndAction() {
        // Only getMyProfile and myProfileFlow return data; the two property methods throw if
        // touched. Member id 3 is what marks a message as the member's own.
        val me = object : MyProfileDataSource {
            override fun getMyProfile() = MyProfile(memberId = 3)
            override fun myProfileFlow() = flowOf(getMyProfile())
            override fun saveMyProfile(myProfile: MyProfile) = Unit
            override fun updateMyProfile() = Unit
            override fun saveProperty(propertyId: belrevia.core.profile.api.domain.models.PropertyId, values: List<String>) = error("unused")
            override suspend fun propertiesDictionary() = error("unused")
            override fun setMyProfile(myProfile: MyProfile, source: MyProfile.Source) = Unit
        }
        // Each URL names its kind and id, so an asserted url shows which of the four methods the
        // mapper chose.
        val urls = object : ChatImageUrlFactory {
            override fun getBlurredImageUrl(imageId: Int) = "blur/$imageId"
            override fun getImageUrl(imageId: Int) = "thumb/$imageId"
            override fun getFullImageUrl(imageId: Int) = "full/$imageId"
            override fun getVoiceUrl(imageId: Int) = "voice/$imageId"
        }
        // Four raw messages: member 3's viewed text with an edit action, member 2's image with a
        // delete action, member 2's image with privacy 1, and one with no id.
        val network = Gson().fromJson(
            """{"status":"success","has_more":true,"chat_status":"blocked","chat_status_message":"no","messages":[
              {"id":1,"sender_id":3,"recipient_id":2,"viewed":1,"text":"mine","action":"edit"},
              {"id":2,"sender_id":2,"recipient_id":3,"media_type":"image_media","action":"delete"},
              {"id":3,"sender_id":2,"recipient_id":3,"media_type":"image_media","image":{"privacy":1}},
              {"sender_id":2,"text":"no id"}]}""",
            GetMessagesResultNetwork::class.java,
        )
        val page = PortionMessagesMapper(me, urls).mapPortion(network).result!!
        assertEquals(true, page.hasMore)
        assertEquals(ChatStatus.YouAreBlocked("no"), page.data?.status)
        // The message without an id is dropped, so three items remain and destructure in server
        // order.
        val (mine, deleted, photo) = page.data!!.items.also { assertEquals(3, it.size) }
        // sender_id 3 equals the profile's member id, so the message is outgoing, and viewed 1
        // gives the Read status.
        assertEquals(Message.Direction.Outbox.Status.Read, (mine.direction as Message.Direction.Outbox).status)
        // With action edit, the text's second field becomes true, unlike the false of the plain
        // text above.
        assertEquals(Message.Type.Text("mine", true), mine.type)
        // The delete action takes precedence over the image media type.
        assertEquals(Message.Type.Deleted, deleted.type)
        // sender_id 2 is not the member, so the photo is inbound from 2.
        assertEquals(Message.Direction.Inbox(2), photo.direction)
        // a private photo shows blurred
        assertEquals("blur/3", (photo.type as Message.Type.Photo).photo.url)
    }
}
