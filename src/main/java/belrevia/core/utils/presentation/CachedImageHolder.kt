/*
 * Holds one Coil ImageLoader for the process, building it on the first request and returning it
 * afterwards.
 */
package belrevia.core.utils.presentation

import android.content.Context

import coil.ComponentRegistry
import coil.ImageLoader
import coil.disk.DiskCache

import belrevia.core.utils.coil.TimestampKeyer

object CachedImageHolder {
    private var imageLoader: ImageLoader? = null

    private fun createDiskCache(context: Context): DiskCache {
        // The disk cache sits in filesDir/images_cache, and its size is capped through
        // maxSizeBytes.
        return DiskCache.Builder()
            .directory(context.filesDir.resolve("images_cache"))
            .maxSizeBytes(67108864L)
            .build()
    }

    fun getImageLoader(context: Context): ImageLoader {
        if (imageLoader == null) {
            // Building from the application context keeps the stored loader from holding on to an
            // Activity.
            val applicationContext = context.applicationContext!!
            // TimestampKeyer is registered against Any, so Coil considers it for every model type.
            imageLoader = ImageLoader.Builder(applicationContext)
                .components(ComponentRegistry
                    .Builder()
                    .add(TimestampKeyer(), Any::class.java)
                    .build()
                )
                .crossfade(true)
                .diskCache { createDiskCache(applicationContext) }
                .respectCacheHeaders(true)
                .build()
        }
        return imageLoader!!
    }
}
