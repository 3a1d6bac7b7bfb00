/*
 * Maps a paged response of a user's voted polls: a members_polls list, each entry with poll and
 * answer ids, titles, a photo and a highlight value, and a next_page flag. Gson fills fields by
 * serialized name, and any absent key leaves its field null.
 */
package belrevia.core.network.api.common.profile

import com.google.gson.annotations.SerializedName
import belrevia.core.utils.rest.models.StatusResponseNetwork

public class GetUserVotedPollsNetwork : StatusResponseNetwork() {
    @SerializedName("members_polls")
    public val membersPolls: List<MembersPoll>? = null

    @SerializedName("next_page")
    public val nextPage: Boolean? = null

    public class MembersPoll {
        @SerializedName("answer_id")
        public val answerId: Int? = null

        @SerializedName("answer_title")
        public val answerTitle: String? = null

        @SerializedName("highlight")
        public val highlight: Int? = null

        @SerializedName("poll_id")
        public val pollId: Int? = null

        @SerializedName("poll_photo")
        public val pollPhoto: String? = null

        @SerializedName("poll_title")
        public val pollTitle: String? = null

        companion object
    }
}
