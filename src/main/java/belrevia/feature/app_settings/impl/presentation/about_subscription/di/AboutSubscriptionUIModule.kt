/*
 * Supplies the about-subscription screen's objects from the fragment it is built with. The
 * bindings factory ties that fragment, the feature, the transformer and the news listener
 * together.
 */
package belrevia.feature.app_settings.impl.presentation.about_subscription.di

import belrevia.feature.app_settings.impl.domain.about_subscription.AboutSubscriptionFeature
import belrevia.feature.app_settings.impl.presentation.about_subscription.AboutSubscriptionFragment
import belrevia.feature.app_settings.impl.presentation.about_subscription.BindingsFactory
import belrevia.feature.app_settings.impl.presentation.about_subscription.NewsListener
import belrevia.feature.app_settings.impl.presentation.about_subscription.ViewModelTransformer
import dagger.Module
import dagger.Provides

/**
 * The about-subscription screen's objects for one fragment.
 */
@Module
class AboutSubscriptionUIModule(private val fragment: AboutSubscriptionFragment) {

    @Provides
    fun provideFragment(): AboutSubscriptionFragment = fragment

    /**
     * requireContext throws if the fragment is not attached, so the transformer can only be asked
     * for once the fragment has a context.
     */
    @Provides
    fun provideViewModelTransformer(): ViewModelTransformer = ViewModelTransformer(fragment.requireContext())

    @Provides
    fun provideNewsListener(): NewsListener = NewsListener(fragment)

    /**
     * The fragment comes from provideFragment, and the feature comes from the feature-scoped
     * component, not from this module.
     */
    @Provides
    fun provideBindingsFactory(
        fragment: AboutSubscriptionFragment,
        feature: AboutSubscriptionFeature,
        transformer: ViewModelTransformer,
        listener: NewsListener,
    ): BindingsFactory = BindingsFactory(fragment, feature, transformer, listener)
}
