/*
 * Fragment base that keeps its StoreOwner's stores across recreation. On save, the owner is
 * written into the bundle and each live store is parked in StoreCache under its key. On create, a
 * restored owner takes its stores back from the cache by those keys; otherwise a fresh owner is
 * made. Cache entries are dropped and stores disposed only when isFinallyDestroyed is true.
 */
package belrevia.core.utils.impl

import android.os.Build
import android.os.Bundle
import belrevia.core.utils.presentation.common.RoutingFragment
import belrevia.core.utils.presentation.common.isFinallyDestroyed

abstract class StoreOwnerFragment : RoutingFragment() {

    companion object {

        private const val KEY_STORE_OWNER = "store_owner"
    }

    protected lateinit var storeOwner: StoreOwner

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // On API 33 and later the typed getSerializable is used; older versions cast the untyped
        // result, which gives null on a type mismatch.
        val savedStoreOwner = if (null != savedInstanceState) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                savedInstanceState.getSerializable(KEY_STORE_OWNER, StoreOwner::class.java)
            } else {
                @Suppress("DEPRECATION")
                savedInstanceState.getSerializable(KEY_STORE_OWNER) as? StoreOwner
            }
        } else {
            null
        }

        savedStoreOwner?.run { restoreStores(StoreCache.getStores(getKeys())) }

        storeOwner = savedStoreOwner ?: StoreOwner()
    }

    override fun onDestroy() {
        super.onDestroy()
        if (isFinallyDestroyed()) {
            StoreCache.removeStores(storeOwner.getKeys())
            storeOwner.clearStores()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) = super.onSaveInstanceState(outState).run {
        outState.putSerializable(KEY_STORE_OWNER, storeOwner)
        storeOwner.getKeys().forEach { key ->
            storeOwner.getStoreOrNull(key)?.run { StoreCache.putStore(key, this) }
        }
    }
}
