package belrevia.core.utils.coil

import android.graphics.Bitmap
import coil.size.Size
import coil.transform.Transformation

/**
 * Crops the image to the largest centred square, so a photo fills a square frame without being
 * stretched.
 */
class CropTransformation : Transformation {

    override val cacheKey: String = "belrevia.core.utils.coil.CropTransformation"

    override suspend fun transform(input: Bitmap, size: Size): Bitmap {
        val side = minOf(input.width, input.height)
        if (input.width == side && input.height == side) return input
        return Bitmap.createBitmap(input, (input.width - side) / 2, (input.height - side) / 2, side, side)
    }
}
