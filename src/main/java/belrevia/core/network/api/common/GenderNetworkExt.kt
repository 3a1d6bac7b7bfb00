package belrevia.core.network.api.common

import belrevia.core.utils.domain.models.Gender

/**
 * Gender id 1 is Male and 2 is Female; any other id has no Gender.
 */
fun GenderNetwork.toGender(): Gender? = when (id) {
    1 -> Gender.Male
    2 -> Gender.Female
    else -> null
}
