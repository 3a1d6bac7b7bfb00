package belrevia.core.utils

import java.security.MessageDigest

/**
 * The md5 of the string's UTF-8 bytes, as 32 lowercase hex digits.
 */
fun String.md5(): String =
    MessageDigest.getInstance("MD5").digest(toByteArray()).joinToString("") { "%02x".format(it) }

/**
 * The hash that saved widget data is compared by.
 */
fun String.toHash(): String = md5()
