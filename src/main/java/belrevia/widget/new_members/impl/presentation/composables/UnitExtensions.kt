/*
 * Converts sp and dp to whole pixels using the context's display metrics, dropping any fraction.
 */
package belrevia.widget.new_members.impl.presentation.composables

import android.content.Context
import android.util.TypedValue

/**
 * Converts sp to whole pixels and back. For example, 15sp at scaledDensity 2.75 gives 41px, and 41
 * / 2.75 = 14.9, which returns 14.
 */
fun Context.roundSp(sp: Float): Int {
    return (spToPx(sp) / resources.displayMetrics.scaledDensity).toInt()
}

fun Context.spToPx(sp: Float): Int {
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_SP,
        sp,
        resources.displayMetrics
    ).toInt()
}

fun Context.dpToPx(dp: Float): Int {
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        dp,
        resources.displayMetrics
    ).toInt()
}
