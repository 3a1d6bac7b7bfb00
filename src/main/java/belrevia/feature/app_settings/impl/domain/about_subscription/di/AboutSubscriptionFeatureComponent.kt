/*
 * Dagger component, scoped per feature, that takes all its inputs from the dependencies interface
 * it also extends and exposes the about-subscription feature through getFeature.
 */
package belrevia.feature.app_settings.impl.domain.about_subscription.di

import belrevia.core.utils.di.general.PerFeature
import belrevia.feature.app_settings.impl.domain.about_subscription.AboutSubscriptionFeature

import dagger.Component

@PerFeature
@Component(dependencies = [AboutSubscriptionFeatureDependencies::class])
internal abstract class AboutSubscriptionFeatureComponent : AboutSubscriptionFeatureDependencies {
    abstract fun getFeature(): AboutSubscriptionFeature

    companion object
}
