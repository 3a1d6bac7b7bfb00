package belrevia.core.utils.api

/**
 * The same dispatchers under the name some modules import.
 */
typealias DispatchersProvider = belrevia.core.utils.DispatchersProvider
