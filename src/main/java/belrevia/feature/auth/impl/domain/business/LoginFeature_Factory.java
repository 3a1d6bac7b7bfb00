/*
 * Builds a LoginFeature from an AuthRepository obtained through a provider. Each get() fetches the
 * repository and calls the constructor once, giving a new LoginFeature.
 */
package belrevia.feature.auth.impl.domain.business;

import belrevia.feature.auth.impl.data.AuthRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class LoginFeature_Factory implements Factory<LoginFeature> {
  private final Provider<AuthRepository> repositoryProvider;

  public LoginFeature_Factory(Provider<AuthRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public LoginFeature get() {
    return newInstance(repositoryProvider.get());
  }

  public static LoginFeature_Factory create(Provider<AuthRepository> repositoryProvider) {
    return new LoginFeature_Factory(repositoryProvider);
  }

  public static LoginFeature newInstance(AuthRepository repository) {
    // There is no check on the repository: whatever the provider or caller passes goes straight to
    // the LoginFeature constructor.
    return new LoginFeature(repository);
  }
}
