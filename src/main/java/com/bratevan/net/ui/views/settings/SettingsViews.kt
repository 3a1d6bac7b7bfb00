package com.bratevan.net.ui.views.settings

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.bratevan.net.ui.views.SwitcherView
import gayfriendly.gay.dating.app.R

/** The title a settings row gets from its layout (app:settingTitle). */
private fun LinearLayout.titleView(attrs: AttributeSet?): TextView = TextView(context).apply {
    val a = context.obtainStyledAttributes(attrs, R.styleable.SettingsRow)
    text = a.getString(R.styleable.SettingsRow_settingTitle)
    a.recycle()
    setTextColor(ContextCompat.getColor(context, R.color.primary_text))
    textSize = 16f
}

private fun LinearLayout.row() {
    gravity = Gravity.CENTER_VERTICAL
    minimumHeight = (56 * resources.displayMetrics.density).toInt()
    val padding = (16 * resources.displayMetrics.density).toInt()
    setPadding(padding, 0, padding, 0)
    isClickable = true
}

/** A settings row with its title and its current value (a tap opens the setting). */
class TextSettingsView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    private val valueView = TextView(context).apply {
        setTextColor(ContextCompat.getColor(context, R.color.primary_text))
        alpha = 0.7f
    }

    init {
        row()
        addView(titleView(attrs), LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(valueView)
    }

    fun setValue(value: String?) {
        valueView.text = value
    }
}

/** A settings row that is only its title (a tap opens a page or a link). */
class ButtonSettingsView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    init {
        row()
        addView(titleView(attrs), LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
    }
}

/** A settings row with its title and a switch between two values. */
class SelectorSettingsView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    private val switcher = SwitcherView(context)

    init {
        row()
        addView(titleView(attrs), LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(switcher)
    }

    var startValue: String
        get() = switcher.startValue
        set(value) { switcher.startValue = value }
    var endValue: String
        get() = switcher.endValue
        set(value) { switcher.endValue = value }

    fun setCurrentValue(value: String) {
        switcher.currentValue = value
    }

    fun setOnSwitchListener(listener: SwitcherView.OnSwitchListener?) {
        switcher.setOnSwitchListener(listener)
    }
}
