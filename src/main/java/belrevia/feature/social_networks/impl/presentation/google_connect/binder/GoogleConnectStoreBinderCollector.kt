/*
 * Wraps a collector of T so that it accepts store events: each event is transformed, and any event
 * mapped to null is dropped instead of being forwarded.
 */
package belrevia.feature.social_networks.impl.presentation.google_connect.binder

import belrevia.feature.social_networks.api.google_connect_store.GoogleConnectStore
import kotlinx.coroutines.flow.FlowCollector

internal class GoogleConnectStoreBinderCollector<T>(
    private val collector: FlowCollector<T>,
    private val transform: (GoogleConnectStore.Event) -> T?
) : FlowCollector<GoogleConnectStore.Event> {

    override suspend fun emit(value: GoogleConnectStore.Event) {
        val transformed = transform(value) ?: return
        collector.emit(transformed)
    }
}
