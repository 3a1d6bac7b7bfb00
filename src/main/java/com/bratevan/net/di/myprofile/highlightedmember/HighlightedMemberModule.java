/*
 * Supplies the highlighted-member screen's dependencies. The interactor is built from the settings
 * repository and schedulers, and the billing and new-events-counter APIs are fetched from the
 * application-wide AppComponent. The BoldMemberRouter is a method reference whose call opens the
 * privilege carousel on the coins-highlight item.
 */
package com.bratevan.net.di.myprofile.highlightedmember;

import com.bratevan.net.BrateVanApplication;
import com.bratevan.net.di.appscope.component.AppComponent;
import com.bratevan.net.presentation.main.Screens;

import belrevia.core.utils.SchedulersProvider;
import belrevia.core.utils.domain.PrivateApplicationSettingsRepository;
import belrevia.core.utils.presentation.common.privilege_carousel.PrivilegeCarouselItem;
import belrevia.feature.highlight_profile.impl.domain.BoldMemberRouter;
import belrevia.feature.highlight_profile.impl.domain.HighlightedMemberInteractor;
import belrevia.feature.inapp_billing.api.InAppBillingFeatureApi;
import belrevia.feature.new_events_counter.api.NewEventsCounterFeatureApi;

import dagger.Module;
import dagger.Provides;

@Module
public class HighlightedMemberModule {

    @Provides
    BoldMemberRouter provideBoldMemberRouter() {
        // The method reference makes the router a no-argument call. Nothing is looked up at this
        // point, since the component and its router are fetched only when the router is invoked.
        return HighlightedMemberModule::openCoinsHighlightScreen;
    }

    @Provides
    InAppBillingFeatureApi provideInAppBillingFeatureApi() {
        return ((AppComponent) BrateVanApplication.getInstance().getComponentHolder().getComponent()).inAppBillingFeatureApi();
    }

    @Provides
    NewEventsCounterFeatureApi provideNewEventsCounterFeatureApi() {
        return ((AppComponent) BrateVanApplication.getInstance().getComponentHolder().getComponent()).newEventsCounterFeatureApi();
    }

    @Provides
    HighlightedMemberInteractor provideHighlightedMemberInteractor(PrivateApplicationSettingsRepository privateApplicationSettingsRepository,
                                                                   SchedulersProvider schedulersProvider) {
        return new HighlightedMemberInteractor(
                privateApplicationSettingsRepository,
                schedulersProvider);
    }

    /**
     * Navigates through the application router each time it runs, so the held component must be an
     * AppComponent at call time.
     */
    private static void openCoinsHighlightScreen() {
        ((AppComponent) BrateVanApplication.getInstance().getComponentHolder().getComponent()).router().navigateTo(Screens.INSTANCE.privilegeCarousel(PrivilegeCarouselItem.CoinsHighlight));
    }

}
