/*
 * Keeps one lazily built Coil ImageLoader for user thumbnails. It registers TimestampKeyer and
 * uses a disk cache under filesDir. getImageLoader builds the loader from the application context
 * on its first call and stores it for later calls. initCache calls getImageLoader, which builds
 * the loader if needed, and passes it to useDiskCache with the same directory name.
 */
package belrevia.core.utils.presentation

import android.content.Context
import coil.ComponentRegistry
import coil.ImageLoader
import coil.disk.DiskCache
import belrevia.core.utils.coil.TimestampKeyer
import belrevia.core.utils.coil.useDiskCache
import kotlinx.coroutines.Dispatchers

/**
 * User image thumbnail loader
 */
object UserThumbnailImageLoaderHolder {
    private var imageLoader: ImageLoader? = null

    private fun createDiskCache(context: Context): DiskCache {
        return DiskCache.Builder()
            .directory(context.filesDir.resolve("user_thumb_image_cache"))
            .maxSizeBytes(256L * 1024 * 1024)
            .cleanupDispatcher(Dispatchers.IO)
            .build()
    }

    fun initCache(context: Context) {
        getImageLoader(context).useDiskCache(context.filesDir.resolve("user_thumb_image_cache"))
    }

    fun getImageLoader(context: Context): ImageLoader {
        return imageLoader ?: run {
            ImageLoader.Builder(context.applicationContext)
                .components(
                    ComponentRegistry.Builder()
                        .add(TimestampKeyer(), Any::class.java)
                        .build()
                )
                .crossfade(true)
                .diskCache {
                    // The application context keeps the singleton from holding an Activity.
                    createDiskCache((context.applicationContext))
                }
                .respectCacheHeaders(false)
                .build()
                .also { imageLoader = it }
        }
    }
}
