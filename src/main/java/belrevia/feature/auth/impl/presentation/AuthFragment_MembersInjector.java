package belrevia.feature.auth.impl.presentation;

import belrevia.core.routing.api.domain.GlobalRouting;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class AuthFragment_MembersInjector implements MembersInjector<AuthFragment> {
  /**
   * The field is written directly, so bindingsFactory must not be private.
   */
  public static void injectBindingsFactory(AuthFragment instance, BindingsFactory bindingsFactory) {
    instance.bindingsFactory = bindingsFactory;
  }

  /**
   * Independent of the bindings setter; the two can run in either order.
   */
  public static void injectGlobalRouting(AuthFragment instance, GlobalRouting globalRouting) {
    instance.globalRouting = globalRouting;
  }
}
