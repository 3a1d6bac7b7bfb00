package belrevia.core.network.api

import belrevia.core.utils.domain.models.Gender
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * A birth date as the API's forms take it, for example "1990-04-21".
 */
fun Date.formatBirthDate(): String = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(this)

/**
 * A gender as the API's forms take it: 1 for a man, 2 for a woman (the API's gender ids).
 */
fun Gender.toEntityValue(): Int = when (this) {
    Gender.Male -> 1
    Gender.Female -> 2
}
