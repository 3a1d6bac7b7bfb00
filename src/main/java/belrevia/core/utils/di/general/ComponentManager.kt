package belrevia.core.utils.di.general

/**
 * Hands the feature-scoped components the graph they are built over: the app's component.
 */
class ComponentManager(private val parentComponent: () -> Any) {

    fun getParentComponent(scopedComponent: ScopedComponent<*>): Any = parentComponent()
}
