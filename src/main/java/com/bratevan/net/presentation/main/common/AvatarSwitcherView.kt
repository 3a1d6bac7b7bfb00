/*
 * Shows a circular avatar with an optional online badge at the bottom right and an optional heart
 * badge at the bottom left, each cut out of the picture before it is drawn. Both flags start from
 * XML attributes in init and can later be changed through the setters, which redraw the view.
 * onSizeChanged works out the badge sizes from the view's size, so draw uses the values from the
 * latest size change. The badge drawables are loaded again on every draw.
 */
package com.bratevan.net.presentation.main.common

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.util.AttributeSet

import androidx.core.content.ContextCompat

import gayfriendly.gay.dating.app.R

class AvatarSwitcherView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : PhotoSwitcherView(context, attrs, defStyleAttr) {

    // Clears a circle under each badge so the badge is cut out of the avatar
    private val clearPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * Indices 0 and 1 are a fraction of width and height (divided by 3.5), used by draw; indices 2
     * and 3 use a divisor of 3.
     */
    private val badgeSizes = IntArray(4)
    private var favorite = false
    private var online = false

    init {
        // The attributes are read by index: 0 and 1 are booleans, 2 is a dimension.
        val ta = context.obtainStyledAttributes(
            attrs, com.bratevan.net.R.styleable.AvatarSwitcherView, defStyleAttr, 0
        )

        clearPaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
        roundingParams.setRoundAsCircle(true)

        // Drawing into a hardware layer means the CLEAR circles erase only this view's own pixels,
        // not whatever is drawn behind it.
        setLayerType(LAYER_TYPE_HARDWARE, null)
        setWillNotDraw(false)

        val borderWidth = ta.getDimension(2, 0f)
        favorite = ta.getBoolean(0, false)
        online = ta.getBoolean(1, false)

        // The default of 0 means no border unless the attribute sets a positive width.
        if (borderWidth > 0) {
            roundingParams.setBorder(ContextCompat.getColor(context, R.color.white), borderWidth)
        }
        // Recycled only after every attribute has been read.
        ta.recycle()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // For a 140 by 140 view, indices 0 and 1 become 40 and indices 2 and 3 become 46.
        badgeSizes[0] = (w / 3.5f).toInt()
        badgeSizes[1] = (h / 3.5f).toInt()
        badgeSizes[2] = (w / 3f).toInt()
        badgeSizes[3] = (h / 3f).toInt()
    }

    override fun draw(canvas: Canvas) {
        super.draw(canvas)

        // For a 140 by 140 view, the bounds are 100,100 to 140,140 and the cleared circle is
        // centred at 120,120 with radius 20.
        if (online) {
            val onlineDrawable = ContextCompat.getDrawable(context, R.mipmap.ic_online_16dp)
            onlineDrawable?.let {
                it.setBounds(width - badgeSizes[0], height - badgeSizes[1], width, height)
                // Clearing first, then drawing the badge, leaves any transparent edge of the badge
                // showing what lies behind the view instead of the avatar.
                canvas.drawCircle(
                    (width - badgeSizes[0] / 2).toFloat(),
                    (height - badgeSizes[1] / 2).toFloat(),
                    (badgeSizes[0] / 2).toFloat(),
                    clearPaint
                )
                it.draw(canvas)
            }
        }

        if (favorite) {
            val heartDrawable = ContextCompat.getDrawable(context, R.mipmap.ic_chat_favorite_no_bg)
            heartDrawable?.let {
                // For a 140 by 140 view, the bounds are 0,100 to 40,140 and the cleared circle is
                // centred at 20,120 with radius 20.
                it.setBounds(0, height - badgeSizes[1], badgeSizes[0], height)
                canvas.drawCircle(
                    (badgeSizes[0] / 2).toFloat(),
                    (height - badgeSizes[1] / 2).toFloat(),
                    (badgeSizes[0] / 2).toFloat(),
                    clearPaint
                )
                it.draw(canvas)
            }
        }
    }

    /**
     * Each setter calls invalidate so draw runs again with the new flag.
     */
    fun setFavorite(favorite: Boolean) {
        this.favorite = favorite
        invalidate()
    }

    fun setOnline(online: Boolean) {
        this.online = online
        invalidate()
    }
}
