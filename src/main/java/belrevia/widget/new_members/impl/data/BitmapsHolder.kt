/*
 * Loads images from a name or URI string, scales them to square bitmaps of the requested size and
 * keeps them in an LRU cache. The cache is measured in kilobytes and capped at one eighth of the
 * app's memory class. As ComponentCallbacks2, it reacts to memory trim signals by shrinking or
 * clearing the cache.
 */
package belrevia.widget.new_members.impl.data

import android.app.ActivityManager
import android.content.ComponentCallbacks2
import android.content.Context
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.ImageDecoder
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.util.Log
import android.util.LruCache
import belrevia.core.utils.di.general.PerFeature
import java.io.File

@PerFeature
class BitmapsHolder(
    private val context: Context,
) : ComponentCallbacks2 {

    private val cache: TCLruCache

    private class TCLruCache(maxSize: Int): LruCache<String, Bitmap>(maxSize) {
        override fun sizeOf(key: String, value: Bitmap): Int {
            // Sizes are counted in kilobytes to match the limit set in init; integer division
            // rounds down, so a bitmap under 1024 bytes counts as zero.
            return value.byteCount / 1024
        }
    }

    init {
        val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // memoryClass is in megabytes, so 256 gives a maxKb of 262144 and a limitKb of 32768,
        // about 32 MB of bitmaps.
        val maxKb = manager.memoryClass * 1024
        val limitKb = maxKb / 8

        Log.e(TAG, "maxKb $maxKb limitKb $limitKb")

        cache = TCLruCache(limitKb)
    }

    private fun parseUri(name: String?): Uri? {
        return if (name != null) {
            val uri = Uri.parse(name)
            // A string with no scheme, such as a bare path, is treated as a local file.
            if (uri.scheme == null) {
                Uri.fromFile(File(uri.path!!))
            }
            else uri
        }
        else null
    }

    private fun loadBitmap(name: String, sizePx: Int): Bitmap? {
        val uri = parseUri(name) ?: return null
        return try {
            val bm = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                MediaStore.Images.Media.getBitmap(context.contentResolver, uri)
            } else {
                ImageDecoder.decodeBitmap(ImageDecoder.createSource(context.contentResolver, uri))
            }
            // Each bitmap is stretched to sizePx by sizePx without filtering, so non-square images
            // lose their aspect ratio; any decode failure is caught and returns null.
            Bitmap.createScaledBitmap(bm, sizePx, sizePx, false)
        }
        catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    fun getBitmap(name: String?, sizePx: Int): Bitmap? {
        Log.e(TAG, "getBitmap $name")
        return name?.let {
            val key = "$sizePx:$name"
            // The cache key holds the name and sizePx, so each size is cached on its own.
            // Failed loads are not cached and are retried on every call.
            cache.get(key) ?: run {
                val bitmap = loadBitmap(name, sizePx)
                if (bitmap != null) {
                    Log.e(TAG, "cache.put $name")
                    cache.put(key, bitmap)
                    bitmap
                }
                else null
            }
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        Log.e(TAG, "onConfigurationChanged")
    }

    override fun onLowMemory() {
        Log.e(TAG, "onLowMemory")
    }

    override fun onTrimMemory(level: Int) {
        Log.e(TAG, "onTrimMemory")
        // MODERATE or higher empties the cache, and BACKGROUND halves its current size; lower
        // levels leave it untouched.
        when {
            level >= ComponentCallbacks2.TRIM_MEMORY_MODERATE -> cache.evictAll()
            level >= ComponentCallbacks2.TRIM_MEMORY_BACKGROUND -> cache.trimToSize(cache.size() / 2)
        }
    }

    companion object {

        const val TAG = "BitmapsHolder"
    }
}
