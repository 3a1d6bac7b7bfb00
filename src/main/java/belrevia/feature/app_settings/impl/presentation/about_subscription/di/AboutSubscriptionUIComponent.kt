package belrevia.feature.app_settings.impl.presentation.about_subscription.di

import belrevia.feature.app_settings.impl.domain.about_subscription.di.AboutSubscriptionFeatureComponent
import belrevia.feature.app_settings.impl.presentation.about_subscription.AboutSubscriptionFragment
import dagger.Component

/**
 * Injects the about-subscription screen from its UI module and the feature-scoped component.
 */
@Component(modules = [AboutSubscriptionUIModule::class], dependencies = [AboutSubscriptionFeatureComponent::class])
internal interface AboutSubscriptionUIComponent {
    fun inject(fragment: AboutSubscriptionFragment)
}
