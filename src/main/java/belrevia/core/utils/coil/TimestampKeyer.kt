package belrevia.core.utils.coil

import android.net.Uri
import coil.key.Keyer
import coil.request.Options

/**
 * Cache key of an image address without its timestamp parameters (`ts`, `timestamp`), which the
 * server changes on every answer: the same picture then stays one cache entry. Other models keep
 * Coil's own key.
 */
class TimestampKeyer : Keyer<Any> {

    override fun key(data: Any, options: Options): String? {
        val uri = when (data) {
            is Uri -> data
            is String -> if (data.startsWith("http://") || data.startsWith("https://")) Uri.parse(data) else return null
            else -> return null
        }
        if (uri.isOpaque || uri.queryParameterNames.none { it in TIMESTAMP_PARAMETERS }) return uri.toString()
        val builder = uri.buildUpon().clearQuery()
        uri.queryParameterNames.filter { it !in TIMESTAMP_PARAMETERS }.forEach { name ->
            uri.getQueryParameters(name).forEach { builder.appendQueryParameter(name, it) }
        }
        return builder.build().toString()
    }

    private companion object {
        val TIMESTAMP_PARAMETERS = setOf("ts", "timestamp")
    }
}
