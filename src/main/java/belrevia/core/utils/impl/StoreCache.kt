/*
 * Process-wide key-to-store map that fragments fill while saving state and read from when they are
 * recreated.
 */
package belrevia.core.utils.impl

import com.arkivanov.mvikotlin.core.store.Store
import java.util.concurrent.ConcurrentHashMap

// Keeps stores alive between saving and restoring fragment state.
internal object StoreCache {

    private val stores = ConcurrentHashMap<String, Store<*, *, *>>()

    fun removeStores(keys: Set<String>) = stores.run { keys.forEach { remove(it) } }

    fun getStores(keys: Set<String>) = stores.run {
        // Keys with no cached store are dropped, so the result may be smaller than the requested
        // set.
        keys.mapNotNull { key -> this[key]?.let { store -> key to store } }.toMap()
    }

    fun putStore(key: String, store: Store<*, *, *>) = stores.run { this[key] = store }
}
