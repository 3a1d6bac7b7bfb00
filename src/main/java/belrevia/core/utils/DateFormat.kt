package belrevia.core.utils

import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Parses this text by pattern to a timestamp in ms; text that does not match gives null.
 */
fun String.parseToTimestamp(pattern: String): Long? =
    runCatching { SimpleDateFormat(pattern, Locale.US).parse(this)?.time }.getOrNull()

/**
 * This timestamp in ms as text by pattern, in the device's time zone.
 */
fun Long.format(pattern: String): String = SimpleDateFormat(pattern, Locale.getDefault()).format(this)

/**
 * A timestamp in ms as text by pattern; null when it cannot be formatted.
 */
fun formatDate(timestamp: Long, pattern: String): String? = runCatching { timestamp.format(pattern) }.getOrNull()
