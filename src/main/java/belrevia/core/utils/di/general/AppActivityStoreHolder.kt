package belrevia.core.utils.di.general

/**
 * The end of the main activity's stores: the components kept for them register here and are
 * dropped when the finishing activity clears its stores.
 */
object AppActivityStoreHolder {

    private val listeners = mutableListOf<() -> Unit>()

    @Synchronized
    fun addOnClearListener(onClearActivityStore: () -> Unit) {
        listeners.add(onClearActivityStore)
    }

    /** Runs each listener once and forgets them. */
    fun clear() {
        val toRun = synchronized(this) { listeners.toList().also { listeners.clear() } }
        toRun.forEach { it() }
    }
}
