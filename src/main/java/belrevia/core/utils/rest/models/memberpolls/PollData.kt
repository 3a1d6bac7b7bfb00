package belrevia.core.utils.rest.models.memberpolls

/**
 * One poll a member answered, as a poll row shows it.
 */
class PollData(
    val pollId: Int,
    val pollTitle: String?,
    val pollPhoto: String?,
    val answerTitle: String?,
)
