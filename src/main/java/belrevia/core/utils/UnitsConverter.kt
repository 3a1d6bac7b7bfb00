/*
 * Converts metric body measures to imperial units for display.
 */
package belrevia.core.utils

import kotlin.math.roundToInt

class UnitsConverter {

    companion object {

        fun toFeetAndInches(centimeters: Int): String {
            val result = StringBuilder()

            val feet = centimeters / 30.48
            val roundedInches = ((feet - feet.toInt()) * 12).roundToInt()
            // Rounded inches can reach 12 and carry into feet: 182 cm is 5.97 ft, whose fraction
            // gives 11.65, rounded to 12, so the result is 6'.
            val inches = roundedInches % 12

            result.append(feet.toInt() + roundedInches / 12)
            result.append("'")

            if (inches > 0) {
                result.append(" ")
                result.append(inches)
                result.append("\"")
            }

            return result.toString()
        }

        /**
         * Truncates, so 70 kg gives 154, not 154.3.
         */
        fun kilogramsToPounds(kilograms: Int): Int = (kilograms / 0.45359237).toInt()
    }
}
