package belrevia.core.utils.di.general

import javax.inject.Scope

/**
 * Scope of a feature component: one instance of each scoped binding per component.
 */
@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class PerFeature
