package belrevia.core.utils.presentation.common

import android.content.Context
import android.util.TypedValue

/**
 * Sizes for the View-based screens.
 */
object ViewHelper {

    /** The screen's width in pixels. */
    @JvmStatic
    fun getScreenWidth(context: Context): Int = context.resources.displayMetrics.widthPixels

    /** [dp] in pixels. */
    @JvmStatic
    fun dpToPx(context: Context, dp: Float): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.resources.displayMetrics)
}
