/*
 * Moshi reads one page of voted polls into this shape: a list of polls, each with the answer text
 * recorded for it, and a next_page flag. Every field is nullable, so readers need a fallback for
 * each.
 */
package belrevia.core.network.api.polls.models

import belrevia.core.utils.rest.models.StatusResponseNetwork
import com.squareup.moshi.Json

/**
 * Moshi's form of the voted polls answer (common.profile.GetUserVotedPollsNetwork is the Gson one).
 */
class UserVotedPollsNetwork(
    @Json(name = "members_polls") val membersPolls: List<MembersPoll>? = null,
    @Json(name = "next_page") val nextPage: Boolean? = null,
) : StatusResponseNetwork() {
    /**
     * One answered poll. The poll's photo is a plain URL string, and poll_id is an Int.
     */
    class MembersPoll(
        @Json(name = "poll_id") val pollId: Int? = null,
        @Json(name = "poll_title") val pollTitle: String? = null,
        @Json(name = "answer_title") val answerTitle: String? = null,
        @Json(name = "poll_photo") val pollPhoto: String? = null,
    )
}
