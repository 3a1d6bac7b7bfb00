/*
 * Builds a dialog header in code as one horizontal row: a back icon, a title that stretches over
 * the free width, then the action and close icons. The three icons come from one factory that
 * gives them the same size and scaling. Each icon passes its tap to whatever OnClickButtons is set
 * when the tap happens, so the listener can be set or swapped after construction, and with a null
 * listener taps do nothing.
 */
package belrevia.core.utils.presentation.common

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import belrevia.core.utils.R

/**
 * The header of the View-based dialogs: a back button (hidden until asked for), the title, an
 * action button and a close button; their taps go to [OnClickButtons].
 */
class HeaderDialogView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    /** The header's taps; each has a default that does nothing. */
    interface OnClickButtons {
        fun onBackClick() {}
        fun onActionClick() {}
        fun onCloseClick() {}
    }

    private val backButton = icon(R.mipmap.ic_back)
    private val titleView = TextView(context).apply {
        setTextColor(ContextCompat.getColor(context, R.color.primary_text))
        textSize = 18f
        maxLines = 1
    }
    private val actionButton = icon(R.mipmap.ic_check)
    private val closeButton = icon(R.mipmap.ic_close)
    private var listener: OnClickButtons? = null

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        // The sides get 16 dp and the top and bottom half of it: at density 3.0 that is 48 px left
        // and right and 24 px top and bottom.
        val padding = (16 * resources.displayMetrics.density).toInt()
        setPadding(padding, padding / 2, padding, padding / 2)
        backButton.visibility = View.GONE
        addView(backButton)
        // A width of 0 with weight 1 gives the title all the width the icons leave, so the action
        // and close icons stay at the right edge whatever the title's length.
        addView(titleView, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f).apply { marginStart = padding })
        addView(actionButton)
        addView(closeButton)
        backButton.setOnClickListener { listener?.onBackClick() }
        actionButton.setOnClickListener { listener?.onActionClick() }
        closeButton.setOnClickListener { listener?.onCloseClick() }
    }

    private fun icon(res: Int) = ImageView(context).apply {
        setImageResource(res)
        val size = (40 * resources.displayMetrics.density).toInt()
        layoutParams = LayoutParams(size, size)
        scaleType = ImageView.ScaleType.CENTER_INSIDE
    }

    fun setTitle(@StringRes title: Int) {
        titleView.setText(title)
    }

    fun setTitle(title: CharSequence?) {
        titleView.text = title
    }

    fun setVisibleBackButton(visible: Boolean) {
        backButton.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun setOnClickButtons(onClickButtons: OnClickButtons?) {
        listener = onClickButtons
    }
}
