/*
 * An empty interface that declares no calls, so nothing can be called through it.
 */
package belrevia.core.network.api

interface AdApiService
