/*
 * Wraps the auth module's provideNewsListener as a Factory of the auth NewsListener, a type
 * distinct from the subscription screen's type of the same name.
 */
package belrevia.feature.auth.impl.presentation.di;

import belrevia.feature.auth.impl.presentation.NewsListener;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@QualifierMetadata
@DaggerGenerated
@ScopeMetadata
public final class AuthUIModule_NewsListenerFactory implements Factory<NewsListener> {
  private final AuthUIModule module;

  public AuthUIModule_NewsListenerFactory(AuthUIModule module) {
    this.module = module;
  }

  @Override
  public NewsListener get() {
    return provideNewsListener(module);
  }

  public static AuthUIModule_NewsListenerFactory create(AuthUIModule module) {
    return new AuthUIModule_NewsListenerFactory(module);
  }

  public static NewsListener provideNewsListener(AuthUIModule instance) {
    // Every get() calls the module again; a null listener is rejected with a NullPointerException
    // rather than passed on.
    return Preconditions.checkNotNullFromProvides(instance.provideNewsListener());
  }
}
