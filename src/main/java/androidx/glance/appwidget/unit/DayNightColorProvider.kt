/*
 * Holds a day and a night Compose color and picks one from a night-mode flag; colorFor takes that
 * flag from context.b(). Equality and hashing compare both colors, so two providers with the same
 * pair are equal.
 */
package androidx.glance.appwidget.unit

import android.content.Context
import androidx.compose.ui.graphics.Color
import androidx.glance.unit.ColorProvider

class DayNightColorProvider(
    val day: Color,
    val night: Color
) : ColorProvider {
    fun colorFor(context: Context): Color {
        return colorForMode(context.b())
    }

    fun colorForMode(isNightMode: Boolean): Color {
        return if (isNightMode) night else day
    }

    override fun equals(obj: Any?): Boolean {
        if (this === obj) {
            return true
        }
        if (obj is DayNightColorProvider) {
            val other = obj as DayNightColorProvider
            if (day != other.day) {
                return false
            }
            return night == other.night
        }
        return false
    }

    override fun hashCode(): Int {
        // Mixes both colors so order matters: if day hashed to 1 and night to 2 the result is
        // 31*1+2 = 33, while the swapped pair gives 31*2+1 = 63.
        return 31 * day.hashCode() + night.hashCode()
    }

    override fun toString(): String {
        return "DayNightColorProvider(day=$day, night=$night)"
    }
}
