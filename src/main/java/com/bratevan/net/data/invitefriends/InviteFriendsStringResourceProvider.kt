package com.bratevan.net.data.invitefriends

/**
 * The texts of an invitation to the app: the message with the friend's name, its subject, the
 * screen's title and its description for a man or a woman.
 */
interface InviteFriendsStringResourceProvider {
    fun getInviteText(friendName: String): String

    fun getInviteMaleDescription(): String

    fun getInviteFemaleDescription(): String

    fun getInviteSubject(): String

    fun getInviteTitle(): String
}
