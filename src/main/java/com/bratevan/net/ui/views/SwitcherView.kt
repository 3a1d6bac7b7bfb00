/*
 * Two side-by-side TextViews act as tappable sides, and currentValue decides which side is marked.
 * Setting any of the three values re-runs mark, so labels and marks stay in step whatever order
 * they are set in. A tap goes through switchTo, which ignores the side already current and
 * notifies the listener only on a real change. Setting currentValue from code never notifies.
 */
package com.bratevan.net.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import gayfriendly.gay.dating.app.R

/**
 * A switch between two values, shown side by side (start, end): the current one is marked, a tap
 * on the other makes it current and tells [OnSwitchListener].
 */
open class SwitcherView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    interface OnSwitchListener {
        fun onSwitchToStart()
        fun onSwitchToEnd()
    }

    /**
     * Both views are created in property initialisers, so they exist before init adds them and
     * before any setter calls mark.
     */
    private val startView = side { switchTo(startValue, true) }
    private val endView = side { switchTo(endValue, true) }
    private var listener: OnSwitchListener? = null

    var startValue: String = ""
        set(value) { field = value; startView.text = value; mark() }
    var endValue: String = ""
        set(value) { field = value; endView.text = value; mark() }
    var currentValue: String = ""
        set(value) { field = value; mark() }

    init {
        gravity = Gravity.CENTER_VERTICAL
        addView(startView)
        addView(endView)
    }

    private fun side(onClick: () -> Unit) = TextView(context).apply {
        // 12 dp in pixels, e.g. 36 px sideways and 18 px top and bottom at density 3.
        val padding = (12 * resources.displayMetrics.density).toInt()
        setPadding(padding, padding / 2, padding, padding / 2)
        setTextColor(ContextCompat.getColor(context, R.color.primary_text))
        setOnClickListener { onClick() }
    }

    private fun switchTo(value: String, notify: Boolean) {
        // A tap on the marked side changes nothing and sends nothing.
        if (value == currentValue) return
        currentValue = value
        // The side is told apart by comparing the new value with startValue. Any other value
        // counts as the end side.
        if (notify) if (value == startValue) listener?.onSwitchToStart() else listener?.onSwitchToEnd()
    }

    private fun mark() {
        startView.isSelected = currentValue == startValue
        endView.isSelected = currentValue == endValue
        // The unmarked side is dimmed to half opacity, so the marking shows even without a
        // selected-state style.
        startView.alpha = if (startView.isSelected) 1f else 0.5f
        endView.alpha = if (endView.isSelected) 1f else 0.5f
    }

    fun setOnSwitchListener(listener: OnSwitchListener?) {
        this.listener = listener
    }
}
