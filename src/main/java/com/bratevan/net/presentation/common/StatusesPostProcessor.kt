/*
 * Fresco postprocessor that makes a circular avatar with a status icon in its lower-right corner.
 * It center-crops the source to a square and scales it onto a new bitmap whose side is the shorter
 * source side. It then rounds that bitmap to a circle, clears a round gap in the corner and draws
 * the icon into the gap.
 */
package com.bratevan.net.presentation.common

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import androidx.core.content.ContextCompat
import com.facebook.common.references.CloseableReference
import com.facebook.imagepipeline.bitmaps.PlatformBitmapFactory
import com.facebook.imagepipeline.nativecode.NativeRoundingFilter
import com.facebook.imagepipeline.postprocessors.RoundAsCirclePostprocessor
import gayfriendly.gay.dating.app.R
import kotlin.math.min
import kotlin.math.roundToInt

class StatusesPostProcessor(private val context: Context)
    : RoundAsCirclePostprocessor() {

    override fun process(
        sourceBitmap: Bitmap,
        bitmapFactory: PlatformBitmapFactory
    ): CloseableReference<Bitmap> {
        val transparentPaint = Paint()
        // CLEAR mode writes fully transparent pixels wherever this paint draws.
        transparentPaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)

        val drawable = ContextCompat.getDrawable(context, R.mipmap.ic_online_16dp)

        // The output side is the shorter source side, so a 300x200 source gives a 200x200 bitmap.
        val ref = bitmapFactory.createBitmap(
            min(sourceBitmap.width, sourceBitmap.height),
            min(sourceBitmap.width, sourceBitmap.height)
        )
        try {
            val bitmap = ref.get()
            var ret: CloseableReference<Bitmap>? = CloseableReference.cloneOrNull(ref)
            if (ret != null) {
                val canvas = Canvas(ret.get())

                // The icon takes about 1/3.5 of each side: 200/3.5 = 57.14 rounds to 57, so the
                // icon bounds run from 143 to 200 on both axes.
                val sizeStatus = (ret.get().width / 3.5f).roundToInt()

                val sizeStatusHeight = (ret.get().height / 3.5f).roundToInt()
                drawable?.setBounds(
                    ret.get().width - sizeStatus,
                    ret.get().height - sizeStatusHeight,
                    ret.get().width,
                    ret.get().height
                )

                // Square crop from the center of the source
                val src = Rect()

                // For 300x200 the else branch runs: left = (300-200)/2 = 50 and right = 250 at
                // full height. A portrait source is cropped vertically instead.
                if (sourceBitmap.width <= sourceBitmap.height) {
                    src.left = 0
                    src.right = sourceBitmap.width
                    src.top = ((sourceBitmap.height - sourceBitmap.width) / 2f).roundToInt()
                    src.bottom = src.top + sourceBitmap.width
                } else {
                    src.left = ((sourceBitmap.width - sourceBitmap.height) / 2f).roundToInt()
                    src.right = src.left + sourceBitmap.height
                    src.top = 0
                    src.bottom = sourceBitmap.height
                }

                val dest = Rect(
                    0, 0,
                    ret.get().width,
                    ret.get().height
                )
                canvas.drawBitmap(sourceBitmap, src, dest, null)

                // Rounding runs before the gap and the icon are drawn, so the circle mask does not
                // cut into the icon's square.
                NativeRoundingFilter.toCircle(
                    ret.get()
                )

                // Clear a circle under the status icon
                canvas.drawCircle(
                    ret.get().width.toFloat() - sizeStatus / 2f,
                    ret.get().height.toFloat() - sizeStatusHeight / 2f,
                    sizeStatus / 2f,
                    transparentPaint
                )

                // In the 200 example the cleared gap is centred at 171.5,171.5 with radius 28.5,
                // matching the icon bounds. If the drawable is null, only the gap remains.
                drawable?.draw(canvas)
            }
            return ret!!
        } finally {
            CloseableReference.closeSafely(ref)
        }
    }
}
