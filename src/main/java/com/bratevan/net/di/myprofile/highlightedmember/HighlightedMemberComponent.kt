package com.bratevan.net.di.myprofile.highlightedmember

import belrevia.feature.highlight_profile.impl.domain.BoldMemberRouter
import belrevia.feature.highlight_profile.impl.domain.HighlightedMemberInteractor
import belrevia.feature.inapp_billing.api.InAppBillingFeatureApi
import com.bratevan.net.di.appscope.component.AppComponent
import dagger.Component

/**
 * The highlighted (bold) member for coins, which my profile offers: HighlightedMemberModule's
 * objects over the app graph.
 */
@Component(dependencies = [AppComponent::class], modules = [HighlightedMemberModule::class])
interface HighlightedMemberComponent {
    fun interactor(): HighlightedMemberInteractor

    fun boldMemberRouter(): BoldMemberRouter

    fun inAppBillingFeatureApi(): InAppBillingFeatureApi
}
