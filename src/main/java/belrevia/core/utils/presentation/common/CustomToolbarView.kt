/*
 * A horizontal bar holding one TextView title, styled in code with the app's primary text colour
 * at 20 sp and limited to one line; setTitle replaces its text from a string resource.
 */
package belrevia.core.utils.presentation.common

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import belrevia.core.utils.R

/**
 * The title bar of the legacy (View-based) screens: one title line.
 */
class CustomToolbarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    private val titleView = TextView(context).apply {
        setTextColor(ContextCompat.getColor(context, R.color.primary_text))
        textSize = 20f
        maxLines = 1
    }

    init {
        gravity = Gravity.CENTER_VERTICAL
        // 16 dp in whole pixels, cut down by toInt: at density 2.0 this is 32 px on every side.
        val padding = (16 * resources.displayMetrics.density).toInt()
        setPadding(padding, padding, padding, padding)
        addView(titleView)
    }

    fun setTitle(@StringRes title: Int) {
        titleView.setText(title)
    }
}
