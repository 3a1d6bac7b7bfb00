package belrevia.core.utils.coil

import coil.ImageLoader
import coil.annotation.ExperimentalCoilApi
import java.io.File

/**
 * Empties the loader's disk cache when it lives in [directory] (else the files left in
 * [directory]), and its memory cache, so the cache starts again from nothing.
 */
@OptIn(ExperimentalCoilApi::class)
fun ImageLoader.trimDiskCache(directory: File) {
    memoryCache?.clear()
    val cache = diskCache
    if (cache != null && cache.directory.toFile().absoluteFile == directory.absoluteFile) {
        cache.clear()
    } else {
        directory.listFiles()?.forEach { it.deleteRecursively() }
    }
}

/**
 * Opens the loader's disk cache now (Coil opens it on first use) and makes sure its folder,
 * expected to be [directory], exists.
 */
fun ImageLoader.useDiskCache(directory: File) {
    val folder = diskCache?.directory?.toFile() ?: directory
    folder.mkdirs()
}
