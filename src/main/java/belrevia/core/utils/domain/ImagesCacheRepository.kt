package belrevia.core.utils.domain

/**
 * Loads images ahead of their screens so that they show from the memory cache.
 */
interface ImagesCacheRepository {
    suspend fun cacheImage(url: String)
}
