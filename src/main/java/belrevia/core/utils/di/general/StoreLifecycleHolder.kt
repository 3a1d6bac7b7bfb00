package belrevia.core.utils.di.general

import com.arkivanov.mvikotlin.core.store.Store
import java.util.concurrent.ConcurrentHashMap

/**
 * Stores kept for a screen owner (a BaseFragment's createTime) beyond its view's recreation;
 * released, and so disposed, when the owner is finally destroyed.
 */
object StoreLifecycleHolder {

    private val stores = ConcurrentHashMap<String, MutableList<Store<*, *, *>>>()

    /** Keeps [store] until [release] of [ownerKey]. */
    fun hold(ownerKey: String, store: Store<*, *, *>) {
        stores.getOrPut(ownerKey) { mutableListOf() }.add(store)
    }

    /** Disposes every store held for [ownerKey] and forgets them. */
    fun release(ownerKey: String) {
        stores.remove(ownerKey)?.forEach { it.dispose() }
    }
}
