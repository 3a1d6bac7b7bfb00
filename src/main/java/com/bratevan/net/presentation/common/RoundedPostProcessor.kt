/*
 * Fresco postprocessor that rounds all four corners with one radius, either onto a new bitmap of
 * the same size or in place. The cache key depends only on the radius, so instances with equal
 * radii share processed results.
 */
package com.bratevan.net.presentation.common

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import com.facebook.cache.common.CacheKey
import com.facebook.cache.common.SimpleCacheKey
import com.facebook.common.references.CloseableReference
import com.facebook.imagepipeline.bitmaps.PlatformBitmapFactory
import com.facebook.imagepipeline.nativecode.NativeRoundingFilter
import com.facebook.imagepipeline.request.BasePostprocessor

class RoundedPostProcessor(private val radius: Int) : BasePostprocessor() {

    private var cacheKey: CacheKey? = null

    override fun getPostprocessorCacheKey(): CacheKey? {
        // Built once and then reused; a radius of 12 gives the key text RoundedPostProcessor:12.
        if (cacheKey == null) {
            cacheKey = SimpleCacheKey("RoundedPostProcessor:$radius")
        }
        return cacheKey
    }

    override fun process(
        sourceBitmap: Bitmap,
        bitmapFactory: PlatformBitmapFactory
    ): CloseableReference<Bitmap> {
        val ref = bitmapFactory.createBitmap(sourceBitmap.width, sourceBitmap.height)
        try {
            val bitmap = ref.get()
            // The clone is what the caller receives. The original ref is closed in finally, and
            // the clone keeps the bitmap alive after that.
            var ret: CloseableReference<Bitmap>? = CloseableReference.cloneOrNull(ref)
            if (ret != null) {
                val canvas = Canvas(ret.get())
                val dest = Rect(0, 0, ret.get().width, ret.get().height)

                // Source and destination are the same size, so the image is copied pixel for pixel
                // before rounding.
                canvas.drawBitmap(sourceBitmap, null, dest, null)

                NativeRoundingFilter.addRoundedCorners(ret.get(), radius, radius, radius, radius)
            }
            return ret!!
        } finally {
            CloseableReference.closeSafely(ref)
        }
    }

    override fun process(bitmap: Bitmap) {
        NativeRoundingFilter.addRoundedCorners(
            bitmap, radius, radius, radius,
            radius
        )
    }
}
