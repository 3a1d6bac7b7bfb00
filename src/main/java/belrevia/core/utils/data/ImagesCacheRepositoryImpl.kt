/*
 * Warms image caches for lists of URLs and clears them on demand. preparePersistent drops URLs
 * already in flight and launches one coroutine per remaining URL on the application scope. A
 * semaphore lets at most three of those coroutines run cacheImage at once, and each URL leaves the
 * shared pending set when its job ends. preload and preloadAll instead enqueue requests on Coil's
 * shared loader, whose caches clearCache empties along with those of the holders.
 */
package belrevia.core.utils.data

import android.content.Context
import coil.Coil
import coil.ImageLoader
import coil.request.CachePolicy
import coil.request.ImageRequest
import belrevia.core.utils.api.ApplicationCoroutineScope
import belrevia.core.utils.api.DispatchersProvider
import belrevia.core.utils.domain.ImagesCacheRepository
import belrevia.core.utils.presentation.CachedImageHolder
import belrevia.core.utils.presentation.ChatImageLoaderHolder
import belrevia.core.utils.presentation.FullScreenImageLoaderHolder
import belrevia.core.utils.presentation.UserThumbnailImageLoaderHolder
import java.util.Collections
import java.util.HashSet
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope
import kotlinx.coroutines.sync.Semaphore
import kotlinx.coroutines.sync.withPermit

class ImagesCacheRepositoryImpl(
    private val context: Context,
    private val dispatchersProvider: DispatchersProvider,
    private val appScope: ApplicationCoroutineScope,
) : ImagesCacheRepository {

    private val imageLoader: ImageLoader = CachedImageHolder.getImageLoader(context)

    // Лёгкие блокировки: ограничиваем параллельные загрузки и дедуплицируем по URL
    private val parallelism: Int = 3
    private val semaphore = Semaphore(3)
    private val pendingUrls = Collections.synchronizedSet(HashSet<String>())

    /**
     * Any failure from building or running the request is caught by runCatching and dropped, so
     * the caller never sees an error.
     */
    override suspend fun cacheImage(url: String) {
        runCatching {
            val request = ImageRequest
                .Builder(context)
                .data(url)
                .memoryCachePolicy(CachePolicy.ENABLED)   // память держим
                .diskCachePolicy(CachePolicy.DISABLED)    // но не читаем с диска — форсим сеть
                .build()

            imageLoader.execute(request)
        }
    }

    fun preparePersistent(urls: List<String>?){
        if(urls.isNullOrEmpty()) return
        // Дедупликация внутри текущего батча + раскладываем заранее
        val uniqueBatch = urls.toList().filter { pendingUrls.add(it) }
        if (uniqueBatch.isEmpty()) return

        appScope.launch(dispatchersProvider.io) {
            // A failing child does not cancel its sibling downloads here.
            supervisorScope {
                uniqueBatch.forEach { url ->
                    launch {
                        try {
                            semaphore.withPermit { cacheImage(url) }
                        } finally {
                            // Removing in finally lets the URL be requested again after success,
                            // failure or cancellation.
                            pendingUrls.remove(url)
                        }
                    }
                }
            }
        }


    }

    fun preload(url: String?) {
        if(url == null) return

        val request = ImageRequest.Builder(context)
            .data(url)
            .addHeader("Cache-Control", "max-age=1440,public")
            .build()
        // This uses Coil's shared loader, not the imageLoader field that cacheImage uses.
        Coil.imageLoader(context).enqueue(request)
    }

    /**
     * Предзагружает все изображения из списка
     */
    fun preloadAll(urls: List<String>?) {
        urls?.forEach { preload(it) }
    }

    suspend fun clearCache() {
        // Очищаем кэши общего загрузчика Coil
        Coil.imageLoader(context).memoryCache?.clear()
        Coil.imageLoader(context).diskCache?.clear()
        ChatImageLoaderHolder.trimDiskCache(context)
        FullScreenImageLoaderHolder.trimDiskCache(context)
        UserThumbnailImageLoaderHolder.initCache(context)
    }

    companion object {
        private val TAG = ImagesCacheRepositoryImpl::class.java.simpleName
    }
}
