/*
 * An empty interface: it declares no methods, so it offers no calls.
 */
package belrevia.core.network.api.events_collector

interface EventsCollectorApiService
