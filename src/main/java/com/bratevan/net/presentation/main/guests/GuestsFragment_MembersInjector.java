/*
 * Assigns GuestsFragment's four injected fields, with one static method per field and each a plain
 * assignment. The private constructor means only these static members are used.
 */
package com.bratevan.net.presentation.main.guests;

import belrevia.core.routing.api.domain.GlobalRouting;
import belrevia.feature.advertising.api.domain.PromoRouter;
import belrevia.feature.popups.api.domain.PopupStarter;

import dagger.internal.DaggerGenerated;

/**
 * Sets GuestsFragment's injected fields.
 */
@DaggerGenerated
public final class GuestsFragment_MembersInjector {
  private GuestsFragment_MembersInjector() {
  }

  /**
   * The factory passed here has already been made, and making it set up the fragment's bindings.
   */
  public static void injectBindingsFactory(GuestsFragment instance, BindingsFactory bindingsFactory) {
    instance.bindingsFactory = bindingsFactory;
  }

  public static void injectPopupStarter(GuestsFragment instance, PopupStarter popupStarter) {
    instance.popupStarter = popupStarter;
  }

  public static void injectAppRouting(GuestsFragment instance, GlobalRouting appRouting) {
    instance.appRouting = appRouting;
  }

  public static void injectPromoRouter(GuestsFragment instance, PromoRouter promoRouter) {
    instance.promoRouter = promoRouter;
  }
}
