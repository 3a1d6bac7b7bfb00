/*
 * Transforms each Event and forwards only non-null results to the wrapped collector, dropping
 * events that map to null.
 */
package belrevia.feature.my_profile_impl.presentation.edit_property

import kotlinx.coroutines.flow.FlowCollector

class MapNotNullCollector<T>(private val collector: FlowCollector<T>, private val transform: (Event) -> T?) :
    FlowCollector<Event> {
    override suspend fun emit(value: Event) {
        transform(value)?.also {
            collector.emit(it)
        }
    }
}
