package belrevia.core.utils.rest

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okio.BufferedSink

/** The longest side of a photo as it is uploaded. */
private const val MAX_PHOTO_SIDE = 1280

/**
 * The picture at [uri] as a JPEG of at most MAX_PHOTO_SIDE a side, as a request body that tells
 * [progress] (0..100) while it is sent.
 */
fun Context.getResizedFile(uri: Uri, progress: (Int) -> Unit): RequestBody {
    val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
    contentResolver.openInputStream(uri).use { BitmapFactory.decodeStream(it, null, bounds) }
    var sample = 1
    while (maxOf(bounds.outWidth, bounds.outHeight) / (sample * 2) >= MAX_PHOTO_SIDE) sample *= 2
    val bitmap = contentResolver.openInputStream(uri).use {
        BitmapFactory.decodeStream(it, null, BitmapFactory.Options().apply { inSampleSize = sample })
    } ?: throw IllegalArgumentException("Not a picture: $uri")
    val scale = minOf(1f, MAX_PHOTO_SIDE.toFloat() / maxOf(bitmap.width, bitmap.height))
    val resized = if (scale < 1f) {
        Bitmap.createScaledBitmap(bitmap, (bitmap.width * scale).toInt(), (bitmap.height * scale).toInt(), true)
    } else bitmap
    val bytes = java.io.ByteArrayOutputStream().also { resized.compress(Bitmap.CompressFormat.JPEG, 90, it) }.toByteArray()
    return ProgressRequestBody("image/jpeg".toMediaType(), bytes.size.toLong(), { bytes.inputStream() }, progress)
}

/** The content at [uri] as it is, as a request body that tells [progress] (0..100) while it is sent. */
fun Context.createProgressRequestBody(uri: Uri, progress: (Int) -> Unit): RequestBody {
    val type = (contentResolver.getType(uri) ?: "image/jpeg").toMediaType()
    val length = contentResolver.openInputStream(uri)!!.use { it.readBytes().size.toLong() }
    return ProgressRequestBody(type, length, { contentResolver.openInputStream(uri)!! }, progress)
}

private class ProgressRequestBody(
    private val type: MediaType,
    private val length: Long,
    private val open: () -> java.io.InputStream,
    private val progress: (Int) -> Unit,
) : RequestBody() {
    override fun contentType() = type

    override fun contentLength() = length

    override fun writeTo(sink: BufferedSink) {
        val buffer = ByteArray(8192)
        var sent = 0L
        open().use { input ->
            while (true) {
                val read = input.read(buffer)
                if (read < 0) break
                sink.write(buffer, 0, read)
                sent += read
                progress(if (length > 0) (sent * 100 / length).toInt() else 100)
            }
        }
    }
}
