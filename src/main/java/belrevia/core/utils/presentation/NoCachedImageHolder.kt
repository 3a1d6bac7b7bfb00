/*
 * Keeps one lazily built image loader, visible only within this module, with memory and disk
 * caching both disabled, so neither cache stores or serves its results. It is built from the
 * application context on first call and the same instance is returned afterwards.
 */
package belrevia.core.utils.presentation

import android.content.Context
import coil.ImageLoader
import coil.request.CachePolicy
import belrevia.core.utils.coil.TimestampKeyer

internal object NoCachedImageHolder {

    private var instance: ImageLoader? = null

    fun getImageLoader(context: Context): ImageLoader {
        if (instance == null) {
            val applicationContext = context.applicationContext
            instance = ImageLoader.Builder(applicationContext)
                .components {
                    add(TimestampKeyer(), Any::class.java)
                }
                .crossfade(true)
                .memoryCachePolicy(CachePolicy.DISABLED)
                .diskCachePolicy(CachePolicy.DISABLED)
                .respectCacheHeaders(false)
                .build()
        }
        return instance!!
    }

}
