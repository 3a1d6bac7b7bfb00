/*
 * Shows a gender-based placeholder or, when a url is given, a photo loaded with Coil, clipped to a
 * rounded window and covered by a frame image. The constructor starts the load on a background
 * coroutine, and a successful result is stored on the main thread before invalidating. Each draw
 * paints the photo first, then currentDrawable on top, and currentDrawable also sets the intrinsic
 * size.
 */
package belrevia.feature.inapp_billing.impl.presentation

import android.content.Context
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Path
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable

import androidx.core.content.ContextCompat

import coil.Coil
import coil.request.CachePolicy
import coil.request.ErrorResult
import coil.request.ImageRequest
import coil.request.SuccessResult

import belrevia.core.utils.coil.CropTransformation
import belrevia.core.utils.presentation.common.ViewHelper
import belrevia.feature.inapp_billing.R

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class IabOnBoardMemberIsBoldDrawable(
    private val context: Context,
    private val url: String?,
    private val isMale: Boolean
) : Drawable() {
    /**
     * Stays null until a load succeeds; draw checks it to choose between the photo path and the
     * placeholder.
     */
    private var photoDrawable: Drawable? = null

    private var placeholderDrawable: Drawable? =
        ContextCompat.getDrawable(
            context,
            if (isMale) R.mipmap.iab_on_board_member_male else R.mipmap.iab_on_board_member_female
        )

    /**
     * Drawn last, over the photo, and the only source of getIntrinsicWidth and getIntrinsicHeight,
     * so switching it changes the drawable's size.
     */
    private var currentDrawable: Drawable? = placeholderDrawable

    private var frameDrawable: Drawable? = null

    private val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /**
     * Values in dp, passed through ViewHelper.dpToPx on every photo draw.
     */
    private var topCornerRadius = 12f
    private var bottomCornerRadius = 12f
    private var borderWidth = 75f

    init {
        if (!url.isNullOrEmpty()) {
            // Frame drawn on top of the loaded photo
            frameDrawable = ContextCompat.getDrawable(
                context,
                R.mipmap.iab_on_board_member_photo_frame
            )
            currentDrawable = frameDrawable
            // Memory and disk caching are turned off, so each instance fetches the url again.
            val request = ImageRequest.Builder(context)
                .data(url)
                .transformations(
                    CropTransformation()
                )
                .memoryCachePolicy(CachePolicy.DISABLED)
                .diskCachePolicy(CachePolicy.DISABLED)
                .build()

            scope.launch {
                // On an ErrorResult only the stack trace is printed; photoDrawable stays null and
                // draw keeps showing the placeholder.
                Coil.imageLoader(context).execute(request).let { result ->
                    when (result) {
                        is SuccessResult -> withContext(Dispatchers.Main) {
                            // Assigned on the main thread, where draw reads these fields;
                            // invalidateSelf asks the host to redraw with the photo.
                            photoDrawable = result.drawable
                            currentDrawable = frameDrawable
                            invalidateSelf()
                        }
                        is ErrorResult -> result.throwable.printStackTrace()
                    }
                }
            }
        }
    }

    private fun drawPhoto(canvas: Canvas) {
        photoDrawable?.let { photoDrawable ->
            // The photo fills the frame's window: inset by the border, its corners rounded.
            val top = ViewHelper.dpToPx(context, topCornerRadius)
            val bottom = ViewHelper.dpToPx(context, bottomCornerRadius)
            val horizontal = ViewHelper.dpToPx(context, borderWidth)
            val vertical = ViewHelper.dpToPx(context, borderWidth)
            // For example, if dpToPx returns 150 for the border and the current drawable is 600 by
            // 800, the window spans 150 to 450 horizontally and 150 to 650 vertically.
            val window = RectF(horizontal, vertical, intrinsicWidth - horizontal, intrinsicHeight - vertical)
            // Eight values as x/y pairs for top-left, top-right, bottom-right and bottom-left, so
            // the top corners use top and the bottom corners use bottom.
            val radii = floatArrayOf(top, top, top, top, bottom, bottom, bottom, bottom)
            // save and restore limit the clip to the photo, so the overlay drawn afterwards is not
            // clipped.
            canvas.save()
            canvas.clipPath(Path().apply { addRoundRect(window, radii, Path.Direction.CW) })
            photoDrawable.bounds = Rect(window.left.toInt(), window.top.toInt(), window.right.toInt(), window.bottom.toInt())
            photoDrawable.draw(canvas)
            canvas.restore()
        }
    }

    private fun drawCurrentDrawable(canvas: Canvas) {
        // Bounds are reset to the child's own intrinsic size at the origin on each draw, not to
        // the bounds set on this drawable.
        currentDrawable?.run { bounds = Rect(0, 0, intrinsicWidth, intrinsicHeight) }
        currentDrawable?.draw(canvas)
    }

    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT

    override fun setAlpha(alpha: Int) {
        // ignore
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        // ignore
    }

    override fun draw(canvas: Canvas) {
        // An offscreen layer the size of the current drawable holds the photo and overlay and is
        // composited at restore.
        canvas.saveLayer(0F, 0F, intrinsicWidth.toFloat(), intrinsicHeight.toFloat(), null)

        if (photoDrawable != null) {
            drawPhoto(canvas)
        } else {
            // Without a photo the placeholder replaces the frame; the finished load sets the
            // frame back.
            currentDrawable = placeholderDrawable
        }
        drawCurrentDrawable(canvas)

        canvas.restore()
    }

    /**
     * Zero when currentDrawable is null.
     */
    override fun getIntrinsicHeight(): Int = currentDrawable?.intrinsicHeight ?: 0
    override fun getIntrinsicWidth(): Int = currentDrawable?.intrinsicWidth ?: 0
}
