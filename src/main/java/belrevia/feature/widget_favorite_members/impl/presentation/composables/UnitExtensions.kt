package belrevia.feature.widget_favorite_members.impl.presentation.composables

import android.content.Context
import android.util.TypedValue

/**
 * Treats the value as dp and converts it to pixels, truncating toward zero, so 1.5 dp at density
 * 1.5 gives 2.
 */
fun Context.toPxInt(sp: Float): Int {
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        sp,
        resources.displayMetrics
    ).toInt()
}

fun Context.spToPx(sp: Float): Int {
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_SP,
        sp,
        resources.displayMetrics
    ).toInt()
}

/**
 * Scales the value to whole pixels through spToPx, then divides by scaledDensity and truncates. At
 * a scaledDensity of 2, 15 becomes 30 px and then 15 again.
 */
fun Context.pxToSp(sp: Float): Int {
    return (spToPx(sp) / resources.displayMetrics.scaledDensity).toInt()
}
