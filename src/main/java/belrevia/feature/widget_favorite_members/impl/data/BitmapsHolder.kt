/*
 * Caches decoded bitmaps, scaled to squares, in an LRU cache keyed by URL. getBitmap checks the
 * cache first; on a miss it decodes the image through the content resolver, scales it and stores
 * the result. onTrimMemory halves or clears the cache under memory pressure.
 */
package belrevia.feature.widget_favorite_members.impl.data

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
class BitmapsHolder(private val context: Context) : ComponentCallbacks2 {
    private val cache: TCLruCache

    init {
        val ctx = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // memoryClass is in megabytes, so 256 gives maxKb 262144 and a limit of 32768 KB.
        val maxKb = 1024 * ctx.memoryClass
        val limitKb = maxKb / 8

        Log.e("BitmapsHolder", "maxKb $maxKb limitKb $limitKb")

        cache = TCLruCache(limitKb)
    }

    /**
     * Stretches the image to size by size whatever its aspect ratio. A decode exception yields
     * null, so nothing is cached and later calls try again.
     */
    private fun loadScaledBitmap(url: String, size: Int): Bitmap? {
        return toUri(url)?.let { uri ->
            try {
                @Suppress("DEPRECATION")
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                    MediaStore.Images.Media.getBitmap(context.contentResolver, toUri(url))
                } else {
                    ImageDecoder.decodeBitmap(ImageDecoder.createSource(context.contentResolver, uri))
                }.let { bitmap ->
                    Bitmap.createScaledBitmap(bitmap, size, size, false)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }
    }

    private fun toUri(url: String?) = url?.let {
        val uri = Uri.parse(url)
        when (uri.scheme) {
            // A string with no scheme is treated as a file path and becomes a file URI.
            null -> Uri.fromFile(File(uri.path!!))
            else -> uri
        }
    }

    fun getBitmap(url: String?, size: Int): Bitmap? {
        Log.e("BitmapsHolder", "getBitmap $url")

        return url?.let {
            // The cache is keyed by URL alone, so a later call with another size gets the bitmap
            // scaled for the first size.
            cache[url] ?: loadScaledBitmap(url, size)?.also { bitmap ->
                Log.e("BitmapsHolder", "cache.put $url")
                cache.put(url, bitmap)
            }
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        Log.e("BitmapsHolder", "onConfigurationChanged")
    }

    override fun onLowMemory() {
        Log.e("BitmapsHolder", "onLowMemory")
    }

    override fun onTrimMemory(level: Int) {
        Log.e("BitmapsHolder", "onTrimMemory")

        when {
            level >= ComponentCallbacks2.TRIM_MEMORY_MODERATE -> {
                cache.evictAll()
            }

            level >= ComponentCallbacks2.TRIM_MEMORY_BACKGROUND -> {
                // size() is the total KB in use, so 20000 trims to 10000, dropping the least
                // recently used entries.
                cache.trimToSize(cache.size() / 2)
            }
        }
    }

    private class TCLruCache(maxSize: Int) : LruCache<String, Bitmap>(maxSize) {
        override fun sizeOf(key: String, value: Bitmap): Int {
            // Weighs entries in KB to match the limit's unit: a 200x200 ARGB_8888 bitmap is 160000
            // bytes, so it weighs 156.
            return value.byteCount / 1024
        }
    }
}
