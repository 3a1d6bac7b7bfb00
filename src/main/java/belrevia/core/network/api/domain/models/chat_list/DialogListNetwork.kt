/*
 * Gson reads the contacts list into nested Contact, User and Photo objects; every field is
 * nullable, so a missing key at any level leaves null and readers must check each step.
 */
package belrevia.core.network.api.domain.models.chat_list

import belrevia.core.utils.rest.models.StatusResponseNetwork
import com.google.gson.annotations.SerializedName

/**
 * The member's dialogs (Contacts/GetListContacts): each the other member and the count of their
 * messages not read yet.
 */
class DialogListNetwork : StatusResponseNetwork() {
    @SerializedName("contacts")
    val contacts: List<Contact>? = null

    class Contact {
        @SerializedName("user")
        val user: User? = null

        /**
         * Null, not 0, when the key is absent.
         */
        @SerializedName("unread")
        val unread: Int? = null
    }

    class User {
        @SerializedName("member_id")
        val memberId: Int? = null

        @SerializedName("name")
        val name: String? = null

        @SerializedName("age")
        val age: Int? = null

        @SerializedName("main_photo")
        val mainPhoto: Photo? = null
    }

    class Photo {
        @SerializedName("small_url")
        val smallUrl: String? = null
    }
}
