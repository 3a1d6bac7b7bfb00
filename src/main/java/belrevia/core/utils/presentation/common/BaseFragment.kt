/*
 * Ties a Koin scope and cleanup work to an id that survives fragment recreation. onCreate restores
 * a saved UUID string or makes a new one, and onSaveInstanceState writes it back. That string
 * names the Koin scope, which is created on first access. When isFinallyDestroyed holds at destroy
 * time, the fragment closes the scope, runs and clears the callbacks, and releases the
 * StoreLifecycleHolder entry for the same id. Pause and ready events are passed on to a
 * BelreviaActivityBase host.
 */
package belrevia.core.utils.presentation.common

import android.os.Bundle
import belrevia.core.utils.di.general.StoreLifecycleHolder
import belrevia.core.utils.impl.StoreOwnerFragment
import org.koin.core.Koin
import org.koin.core.component.KoinScopeComponent
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import java.util.HashMap
import java.util.UUID

open class BaseFragment : StoreOwnerFragment(), KoinScopeComponent {
    /**
     * Lazy so the scope is made only after onCreate sets createTime. Reading scope earlier throws,
     * because createTime is lateinit.
     */
    private val scopeLazy: Lazy<Scope> = lazy { createScope(this) }
    private val destroyCallbacks: HashMap<Any, () -> Unit> = HashMap()
    private lateinit var createTime: String;

    private fun newCreateTime(): String {
        return UUID.randomUUID().toString()
    }

    private fun createScope(fragment: BaseFragment): Scope {
        val scopeId = "BaseFragmentScope_${fragment.createTime}"
        // If recreation restored the same createTime, the existing scope is reused instead of
        // creating a second one.
        return fragment.getKoin().getScopeOrNull(scopeId)
            ?: fragment.getKoin().createScope(
                scopeId,
                named("BaseFragmentScope")
            )
    }

    fun notifyActivityReady() {
        val activity = activity
        if (activity is BelreviaActivityBase) {
            activity.onFragmentReady()
        }
    }

    fun getCreateTime(): String {
        return createTime
    }

    override val scope: Scope
        get() = scopeLazy.value

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A null bundle, as on first creation, takes the trailing newCreateTime. A missing key
        // takes getString's default.
        createTime = savedInstanceState?.getString("createTime", newCreateTime()) ?: newCreateTime()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cleanup runs only when isFinallyDestroyed holds, so the scope and store entry stay open
        // when the check is false.
        if (isFinallyDestroyed()) {
            scope.close()
            destroyCallbacks.forEach { (_, callback) ->
                callback()
            }
            destroyCallbacks.clear()
            StoreLifecycleHolder.release(createTime)
        }
    }

    override fun onPause() {
        super.onPause()
        val activity = activity
        if (activity is BelreviaActivityBase) {
            activity.onFragmentPaused()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("createTime", createTime)
    }
}
