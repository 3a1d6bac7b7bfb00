/*
 * This module supplies the fragment-bound objects for AuthUIComponent. The fragment, the view
 * model transformer and the two listeners built around the fragment are combined into a
 * BindingsFactory together with the feature's LoginFeature.
 */
package belrevia.feature.auth.impl.presentation.di

import belrevia.feature.auth.impl.domain.business.LoginFeature
import belrevia.feature.auth.impl.presentation.AuthFragment
import belrevia.feature.auth.impl.presentation.BindingsFactory
import belrevia.feature.auth.impl.presentation.NewsListener
import belrevia.feature.auth.impl.presentation.RouteListener
import belrevia.feature.auth.impl.presentation.ViewModelTransformer
import dagger.Module
import dagger.Provides

@Module
class AuthUIModule(private val fragment: AuthFragment) {

    @Provides
    fun provideActivity(): AuthFragment = fragment

    @Provides
    fun provideViewModelTransformer(): ViewModelTransformer = ViewModelTransformer()

    @Provides
    fun provideNewsListener(): NewsListener = NewsListener(fragment)

    @Provides
    fun provideRouteListener(): RouteListener = RouteListener(fragment)

    /**
     * The fragment comes from provideActivity, and LoginFeature from the component dependency. The
     * other three come from this module, and each is built anew whenever a BindingsFactory is
     * requested.
     */
    @Provides
    fun provideBindingsFactory(
        fragment: AuthFragment,
        feature: LoginFeature,
        transformer: ViewModelTransformer,
        listener: NewsListener,
        routeListener: RouteListener,
    ): BindingsFactory = BindingsFactory(fragment, feature, transformer, listener, routeListener)
}
