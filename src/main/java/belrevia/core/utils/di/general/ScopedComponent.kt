package belrevia.core.utils.di.general

import io.reactivex.disposables.Disposable

/**
 * A feature-scoped Dagger component: the holder builds it and names the disposables that live as
 * long as its scope.
 */
abstract class ScopedComponent<T> {

    abstract fun createComponent(): T

    abstract fun T.disposables(): Array<Disposable>
}
