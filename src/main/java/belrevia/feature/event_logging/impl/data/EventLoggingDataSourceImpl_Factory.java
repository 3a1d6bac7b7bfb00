/*
 * Builds EventLoggingDataSourceImpl from six providers: create stores them, and each get call
 * pulls one value from every provider and passes them to newInstance, which calls the constructor.
 * The factory keeps no instance, so every get yields a new object unless the caller wraps this
 * factory in a caching provider. newInstance can also be called directly with values already in
 * hand, which skips the providers entirely.
 */
package belrevia.feature.event_logging.impl.data;

import android.content.Context;

import belrevia.core.network.api.member.MemberApiService;
import belrevia.core.network.api.user.UserApiService;
import belrevia.core.utils.DispatchersProvider;
import belrevia.core.utils.coroutine.ApplicationCoroutineScope;
import belrevia.feature.app_events.api.domain.GlobalNewsDataSource;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class EventLoggingDataSourceImpl_Factory implements Factory<EventLoggingDataSourceImpl> {
  // Each provider is stored as given and read only inside get, so its dependency is resolved when
  // an instance is requested, not when this factory is created.
  private Provider<Context> contextProvider;

  private Provider<GlobalNewsDataSource> sourceProvider;

  private Provider<MemberApiService> serviceProvider;

  private Provider<UserApiService> userServiceProvider;

  private Provider<DispatchersProvider> dispatchersProvider;

  private Provider<ApplicationCoroutineScope> scopeProvider;

  private EventLoggingDataSourceImpl_Factory(Provider<Context> contextProvider,
      Provider<GlobalNewsDataSource> sourceProvider, Provider<MemberApiService> serviceProvider,
      Provider<UserApiService> userServiceProvider,
      Provider<DispatchersProvider> dispatchersProvider,
      Provider<ApplicationCoroutineScope> scopeProvider) {
    this.contextProvider = contextProvider;
    this.sourceProvider = sourceProvider;
    this.serviceProvider = serviceProvider;
    this.userServiceProvider = userServiceProvider;
    this.dispatchersProvider = dispatchersProvider;
    this.scopeProvider = scopeProvider;
  }

  // The only way to obtain this factory, since the constructor is private; the six providers must
  // be supplied in the same order as the constructor's parameters.
  public static EventLoggingDataSourceImpl_Factory create(Provider<Context> contextProvider,
      Provider<GlobalNewsDataSource> sourceProvider, Provider<MemberApiService> serviceProvider,
      Provider<UserApiService> userServiceProvider,
      Provider<DispatchersProvider> dispatchersProvider,
      Provider<ApplicationCoroutineScope> scopeProvider) {
    return new EventLoggingDataSourceImpl_Factory(contextProvider, sourceProvider, serviceProvider, userServiceProvider, dispatchersProvider, scopeProvider);
  }

  @Override
  public EventLoggingDataSourceImpl get() {
    // All six providers are asked again on every call, so a provider that creates new objects
    // hands a new one to each data source built here. The values must follow newInstance's
    // parameter order, because they are matched by position.
    return newInstance(contextProvider.get(), sourceProvider.get(), serviceProvider.get(), userServiceProvider.get(), dispatchersProvider.get(), scopeProvider.get());
  }

  public static EventLoggingDataSourceImpl newInstance(Context context,
      GlobalNewsDataSource source, MemberApiService service, UserApiService userService,
      DispatchersProvider dispatchers, ApplicationCoroutineScope scope) {
    // Does no null checks of its own, so whatever the providers returned reaches the constructor
    // unchanged.
    return new EventLoggingDataSourceImpl(context, source, service, userService, dispatchers, scope);
  }
}
