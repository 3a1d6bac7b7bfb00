package belrevia.core.utils.api

/**
 * The same application scope under the name some modules import.
 */
typealias ApplicationCoroutineScope = belrevia.core.utils.coroutine.ApplicationCoroutineScope
