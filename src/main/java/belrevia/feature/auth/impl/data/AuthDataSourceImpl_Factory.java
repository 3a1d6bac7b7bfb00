/*
 * Builds AuthDataSourceImpl objects from three services: a sign-in API, a member API and a
 * server-driven app config source. get() takes a value from each provider and passes the three
 * results to newInstance, which calls the constructor in that fixed order. The factory holds only
 * providers, never an instance.
 */
package belrevia.feature.auth.impl.data;

import belrevia.core.network.api.auth.SignInApiService;
import belrevia.core.network.api.member.MemberApiService;
import belrevia.feature.server_driven_app_config.api.domain.ServerDrivenAppConfigDataSource;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AuthDataSourceImpl_Factory implements Factory<AuthDataSourceImpl> {
  private final Provider<SignInApiService> serviceProvider;

  private final Provider<MemberApiService> memberServiceProvider;

  private final Provider<ServerDrivenAppConfigDataSource> sourceProvider;

  public AuthDataSourceImpl_Factory(Provider<SignInApiService> serviceProvider,
      Provider<MemberApiService> memberServiceProvider,
      Provider<ServerDrivenAppConfigDataSource> sourceProvider) {
    this.serviceProvider = serviceProvider;
    this.memberServiceProvider = memberServiceProvider;
    this.sourceProvider = sourceProvider;
  }

  @Override
  public AuthDataSourceImpl get() {
    // newInstance runs the constructor every time, so each get() returns a distinct
    // AuthDataSourceImpl.
    return newInstance(serviceProvider.get(), memberServiceProvider.get(), sourceProvider.get());
  }

  public static AuthDataSourceImpl_Factory create(Provider<SignInApiService> serviceProvider,
      Provider<MemberApiService> memberServiceProvider,
      Provider<ServerDrivenAppConfigDataSource> sourceProvider) {
    return new AuthDataSourceImpl_Factory(serviceProvider, memberServiceProvider, sourceProvider);
  }

  /**
   * Lets callers that already hold the services build the data source without providers; no null
   * check is made here.
   */
  public static AuthDataSourceImpl newInstance(SignInApiService service,
      MemberApiService memberService, ServerDrivenAppConfigDataSource source) {
    return new AuthDataSourceImpl(service, memberService, source);
  }
}
