/*
 * A Dagger factory that turns SimilarUsersModule's data source method into a Provider. It holds
 * the module and a provider of the API service. get() resolves that provider at call time and
 * hands the service to the static proxy, which calls the module and rejects a null result.
 * create() only wraps the constructor, and the proxy lets code that already has a service skip the
 * Provider.
 */
package belrevia.feature.profile.impl.presentation.similar_users.di;

import belrevia.core.network.api.similar_members.SimilarMembersApiService;
import belrevia.feature.profile.api.domain.similar_users.SimilarUsersDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Asks SimilarUsersModule for a new data source on each get(); the component keeps one.
 */
public final class SimilarUsersModule_ProvideSimilarUsersDataSourceFactory implements Factory<SimilarUsersDataSource> {
    private final SimilarUsersModule module;

    /**
     * Read only inside get(), so no API service is requested while the factory is merely wired up.
     */
    private final Provider<SimilarMembersApiService> similarMembersApiServiceProvider;

    public SimilarUsersModule_ProvideSimilarUsersDataSourceFactory(final SimilarUsersModule module,
            final Provider<SimilarMembersApiService> similarMembersApiServiceProvider) {
        this.module = module;
        this.similarMembersApiServiceProvider = similarMembersApiServiceProvider;
    }

    public static SimilarUsersModule_ProvideSimilarUsersDataSourceFactory create(final SimilarUsersModule module,
            final Provider<SimilarMembersApiService> similarMembersApiServiceProvider) {
        return new SimilarUsersModule_ProvideSimilarUsersDataSourceFactory(module, similarMembersApiServiceProvider);
    }

    public static SimilarUsersDataSource proxyProvideSimilarUsersDataSource(final SimilarUsersModule instance,
            final SimilarMembersApiService similarMembersApiService) {
        // The module's return type is not @Nullable, so checkNotNull throws a NullPointerException
        // with this message if the module ever yields null.
        return Preconditions.checkNotNull(instance.provideSimilarUsersDataSource(similarMembersApiService),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public SimilarUsersDataSource get() {
        // The service provider is asked again on every call, so each data source gets whatever
        // instance that provider yields at that moment.
        return proxyProvideSimilarUsersDataSource(module, similarMembersApiServiceProvider.get());
    }
}
