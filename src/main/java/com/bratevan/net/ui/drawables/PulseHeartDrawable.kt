/*
 * Draws a heart filled with one paint. Between start and stop, it redraws on every frame of an
 * endless animator that scales the heart about the bounds' centre. The path is rebuilt from the
 * current bounds on each draw, so the heart follows whatever size it is given.
 */
package com.bratevan.net.ui.drawables

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PixelFormat
import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import gayfriendly.gay.dating.app.R

/**
 * The match popup's heart: filled in the accent colour, beating (scaled between 90% and 100%)
 * while started.
 */
class PulseHeartDrawable(context: Context?) : Drawable(), Animatable {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = context?.let { ContextCompat.getColor(it, R.color.match_heart) } ?: 0xFFE91E63.toInt()
    }
    private val path = Path()
    private var scale = 1f
    /**
     * Each pass runs 600 ms, and REVERSE with INFINITE repeats grows the scale from 0.9 to 1 and
     * back, one beat every 1.2 s. Each update stores the scale and requests a redraw.
     */
    private val animator = ValueAnimator.ofFloat(0.9f, 1f).apply {
        duration = 600
        repeatMode = ValueAnimator.REVERSE
        repeatCount = ValueAnimator.INFINITE
        addUpdateListener { scale = it.animatedValue as Float; invalidateSelf() }
    }

    override fun draw(canvas: Canvas) {
        val w = bounds.width().toFloat()
        val h = bounds.height().toFloat()
        path.reset()
        // Coordinates are relative to the bounds. For 100 by 100 bounds the tip is at (50, 90),
        // the top notch at (50, 25), and control points at x = -10 and x = 110 swell the lobes
        // outward.
        path.moveTo(w / 2, h * 0.9f)
        path.cubicTo(-w * 0.1f, h * 0.45f, w * 0.2f, -h * 0.1f, w / 2, h * 0.25f)
        path.cubicTo(w * 0.8f, -h * 0.1f, w * 1.1f, h * 0.45f, w / 2, h * 0.9f)
        canvas.save()
        // The translate applies to the path first, moving it into the bounds, and the scale then
        // shrinks it about the bounds' centre. save and restore keep both transforms off the rest
        // of the canvas.
        canvas.scale(scale, scale, bounds.exactCenterX(), bounds.exactCenterY())
        canvas.translate(bounds.left.toFloat(), bounds.top.toFloat())
        canvas.drawPath(path, paint)
        canvas.restore()
    }

    override fun start() = animator.start()

    override fun stop() = animator.cancel()

    override fun isRunning(): Boolean = animator.isRunning

    override fun setAlpha(alpha: Int) { paint.alpha = alpha }

    override fun setColorFilter(colorFilter: ColorFilter?) { paint.colorFilter = colorFilter }

    @Deprecated("Deprecated in Drawable")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
}
