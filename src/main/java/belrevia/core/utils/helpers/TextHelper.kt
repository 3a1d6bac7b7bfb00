package belrevia.core.utils.helpers

import java.text.NumberFormat

/**
 * Text formats of the View-based screens.
 */
object TextHelper {

    /** A whole number with the locale's grouping ("12500" to "12,500"); other text as it is. */
    @JvmStatic
    fun formatNumber(number: String): String =
        number.toLongOrNull()?.let { NumberFormat.getIntegerInstance().format(it) } ?: number
}
