/*
 * Supplies the subscription-info feature with two things. Its repository is looked up in Koin on
 * every call. Its routing sends the back and plans actions to the Cicerone router passed in.
 */
package com.bratevan.net.di.appscope.module

import belrevia.feature.app_settings.api.domain.about_subscription.AboutSubscriptionGlobalRouting
import belrevia.feature.app_settings.impl.domain.about_subscription.AboutSubscriptionRepository
import belrevia.feature.app_settings.impl.domain.about_subscription.di.AboutSubscriptionFeatureDependencies
import com.bratevan.net.presentation.main.Screens
import com.github.terrakok.cicerone.Router
import org.koin.core.context.GlobalContext

/**
 * About the subscription takes the repository from Koin; its ways lead back or to the
 * subscription's plans.
 */
class AboutSubscriptionFeatureDependenciesImpl(private val router: Router) : AboutSubscriptionFeatureDependencies {
    override fun getRepository(): AboutSubscriptionRepository = GlobalContext.get().get()

    /**
     * Each call returns a new routing object that holds only the router. Cicerone's exit leaves
     * the current screen, and navigateTo pushes the abonement screen on top of the stack.
     */
    override fun getGlobalRouting(): AboutSubscriptionGlobalRouting = object : AboutSubscriptionGlobalRouting {
        override fun navigateBack() {
            router.exit()
        }

        override fun openAbonement() {
            router.navigateTo(Screens.abonement())
        }
    }
}
