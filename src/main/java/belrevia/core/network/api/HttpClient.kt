package belrevia.core.network.api

/**
 * Retrofit service for the calls that have no service interface of their own.
 */
interface HttpClient
