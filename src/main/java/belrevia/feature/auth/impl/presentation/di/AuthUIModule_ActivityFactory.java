/*
 * Supplies, as a Factory of AuthFragment, the value of the module's provideActivity method.
 */
package belrevia.feature.auth.impl.presentation.di;

import belrevia.feature.auth.impl.presentation.AuthFragment;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@QualifierMetadata
@DaggerGenerated
@ScopeMetadata
public final class AuthUIModule_ActivityFactory implements Factory<AuthFragment> {
  private final AuthUIModule module;

  public AuthUIModule_ActivityFactory(AuthUIModule module) {
    this.module = module;
  }

  public static AuthFragment provideActivity(AuthUIModule instance) {
    // Each call reaches the module again, and a null result makes the Dagger check throw a
    // NullPointerException, so dependents never receive a null fragment.
    return Preconditions.checkNotNullFromProvides(instance.provideActivity());
  }

  @Override
  public AuthFragment get() {
    return provideActivity(module);
  }

  public static AuthUIModule_ActivityFactory create(AuthUIModule module) {
    return new AuthUIModule_ActivityFactory(module);
  }
}
