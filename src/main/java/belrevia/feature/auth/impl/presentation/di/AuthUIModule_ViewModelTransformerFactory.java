/*
 * Wraps the auth module's provideViewModelTransformer as a Factory of the auth
 * ViewModelTransformer; get() and the static method both end in the same module call.
 */
package belrevia.feature.auth.impl.presentation.di;

import belrevia.feature.auth.impl.presentation.ViewModelTransformer;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@QualifierMetadata
@DaggerGenerated
@ScopeMetadata
public final class AuthUIModule_ViewModelTransformerFactory implements Factory<ViewModelTransformer> {
  private final AuthUIModule module;

  public AuthUIModule_ViewModelTransformerFactory(AuthUIModule module) {
    this.module = module;
  }

  @Override
  public ViewModelTransformer get() {
    return provideViewModelTransformer(module);
  }

  public static AuthUIModule_ViewModelTransformerFactory create(AuthUIModule module) {
    return new AuthUIModule_ViewModelTransformerFactory(module);
  }

  public static ViewModelTransformer provideViewModelTransformer(AuthUIModule instance) {
    // The static form takes the module directly, for callers without a factory; a null transformer
    // makes it throw a NullPointerException instead of returning.
    return Preconditions.checkNotNullFromProvides(instance.provideViewModelTransformer());
  }
}
