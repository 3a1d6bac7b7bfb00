/*
 * Assigns a BindingsFactory straight onto an AboutSubscriptionFragment's field, so the fragment
 * receives it without constructor injection.
 */
package belrevia.feature.app_settings.impl.presentation.about_subscription;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class AboutSubscriptionFragment_MembersInjector {
  public static void injectBindingsFactory(AboutSubscriptionFragment instance,
      BindingsFactory bindingsFactory) {
    instance.bindingsFactory = bindingsFactory;
  }
}
