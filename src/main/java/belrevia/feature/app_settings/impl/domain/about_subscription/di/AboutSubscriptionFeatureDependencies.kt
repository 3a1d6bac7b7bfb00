/*
 * Lists what the about-subscription component needs from outside, the repository and the global
 * routing; an implementation is handed to the Dagger builder as the component's dependency.
 */
package belrevia.feature.app_settings.impl.domain.about_subscription.di

import com.bratevan.module_injector.BaseDependencies

import belrevia.feature.app_settings.api.domain.about_subscription.AboutSubscriptionGlobalRouting
import belrevia.feature.app_settings.impl.domain.about_subscription.AboutSubscriptionRepository

interface AboutSubscriptionFeatureDependencies : BaseDependencies {

    fun getRepository(): AboutSubscriptionRepository

    fun getGlobalRouting(): AboutSubscriptionGlobalRouting
}
