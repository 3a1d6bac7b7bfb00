/*
 * Keeps one lazily built Coil image loader for full-screen images, with its disk cache in a
 * fullscreen_images_cache folder under the app's files directory, separate from the chat folder.
 * getImageLoader builds it on first call and reuses it afterwards. trimDiskCache trims that folder
 * through the loader, so it creates the loader if none exists yet.
 */
package belrevia.core.utils.presentation

import android.content.Context
import coil.ImageLoader
import coil.disk.DiskCache
import belrevia.core.utils.coil.TimestampKeyer
import belrevia.core.utils.coil.trimDiskCache
import java.io.File
import kotlinx.coroutines.Dispatchers

object FullScreenImageLoaderHolder {

    private var instance: ImageLoader? = null

    private fun createDiskCache(context: Context): DiskCache {
        return DiskCache.Builder()
            .directory(File(context.filesDir, "fullscreen_images_cache"))
            .maxSizeBytes(256 * 1024 * 1024L)
            .cleanupDispatcher(Dispatchers.IO)
            .build()
    }

    fun trimDiskCache(context: Context) {
        val loader = getImageLoader(context)
        loader.trimDiskCache(File(context.filesDir, "fullscreen_images_cache"))
    }

    fun getImageLoader(context: Context): ImageLoader {
        if (instance == null) {
            // Building from the application context keeps any passed activity context out of the
            // stored singleton.
            val applicationContext = context.applicationContext
            instance = ImageLoader.Builder(applicationContext)
                .components {
                    add(TimestampKeyer(), Any::class.java)
                }
                .crossfade(true)
                .diskCache {
                    createDiskCache(applicationContext)
                }
                .respectCacheHeaders(false)
                .build()
        }
        return instance!!
    }

}
