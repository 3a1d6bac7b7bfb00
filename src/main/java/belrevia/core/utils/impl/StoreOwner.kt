/*
 * Serializable holder of a fragment's stores by key. Only the key set is serialized; the store map
 * is transient and refilled by restoreStores. getStore records each requested key and builds a
 * store through the factory only on the first request for that key.
 */
package belrevia.core.utils.impl

import android.util.Log
import com.arkivanov.mvikotlin.core.store.Store
import java.io.Serializable
import java.util.concurrent.ConcurrentHashMap

class StoreOwner : Serializable {

    // Not serialized; refilled through restoreStores after deserialization.
    @Transient
    private var stores: ConcurrentHashMap<String, Store<*, *, *>>? = null

    /**
     * The linked set keeps first-request order, and a repeated key is stored once.
     */
    private val keys = linkedSetOf<String>()

    init {
        ensureStores()
    }

    private fun ensureStores() {
        if (stores == null) {
            stores = ConcurrentHashMap()
        }
    }

    fun clearStores() {
        // Every store is disposed before both the map and the keys are forgotten.
        stores!!.values.forEach { it.dispose() }
        stores!!.clear()
        keys.clear()
    }

    fun getKeys(): Set<String> = keys.toSet()

    @Suppress("UNCHECKED_CAST")
    fun <STORE : Store<*, *, *>> getStore(key: String, factory: () -> STORE): STORE {
        keys += key
        return stores!!.getOrPut(key, factory) as STORE
    }

    fun getStoreOrNull(key: String): Store<*, *, *>? {
        Log.e("StoreOwner getStoreOrNull", key)
        return stores!![key]
    }

    fun restoreStores(restoredStores: Map<String, Store<*, *, *>>) {
        Log.e("StoreOwner restoreStores", restoredStores.map { "${it.key} ${it.value}\n" }.joinToString(""))
        // Deserialization skips the constructor and init block, so the transient map is null until
        // it is created here.
        ensureStores()
        stores!!.putAll(restoredStores)
    }
}
