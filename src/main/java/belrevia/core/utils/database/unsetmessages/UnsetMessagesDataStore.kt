package belrevia.core.utils.database.unsetmessages

import android.content.Context

/**
 * The text the member typed to a member and has not sent yet, by that member's id.
 */
class UnsetMessagesDataStore(context: Context) {
    private val prefs = context.getSharedPreferences("unset_messages", Context.MODE_PRIVATE)

    fun getUnsetMessageTextByUserId(userId: Int): String = prefs.getString(userId.toString(), "").orEmpty()

    fun saveUnsetMessageText(userId: Int, messageText: String) =
        prefs.edit().putString(userId.toString(), messageText).apply()
}
