package belrevia.core.utils.presentation.common

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatButton

/**
 * A button with an icon before its text.
 */
class IconButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = androidx.appcompat.R.attr.buttonStyle,
) : AppCompatButton(context, attrs, defStyleAttr) {

    init {
        gravity = Gravity.CENTER
        compoundDrawablePadding = (8 * resources.displayMetrics.density).toInt()
    }

    /** Shows [iconRes] before the text; 0 removes the icon. */
    fun setIcon(@DrawableRes iconRes: Int) {
        setCompoundDrawablesRelativeWithIntrinsicBounds(iconRes, 0, 0, 0)
    }
}
