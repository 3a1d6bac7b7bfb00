package belrevia.core.utils.di.general

import io.reactivex.disposables.Disposable

/**
 * A feature-scoped Dagger component: the holder builds it and names the disposables that live as
 * long as its scope.
 */
abstract class ScopedComponent<T> {

    private var component: T? = null

    abstract fun createComponent(): T

    abstract fun T.disposables(): Array<Disposable>

    /** The component, made on the first call and kept until release. */
    fun get(): T = component ?: createComponent().also { component = it }

    /** Disposes what lives with the scope and drops the component; the next get() makes a new one. */
    open fun release() {
        component?.run { disposables().forEach { it.dispose() } }
        component = null
    }
}
