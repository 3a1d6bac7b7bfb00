/*
 * A Dagger factory that turns SimilarUsersModule's store method into a Provider. It keeps the
 * module and providers for the data source, routing and dispatchers. get() resolves all three at
 * call time and passes them to the static proxy, which calls the module and rejects a null store.
 * The data source provider may itself be the data source factory, so one get() here can build a
 * new data source as well as a new store.
 */
package belrevia.feature.profile.impl.presentation.similar_users.di;

import belrevia.core.routing.api.domain.GlobalRouting;
import belrevia.core.utils.DispatchersProvider;
import belrevia.feature.profile.api.domain.similar_users.SimilarUsersDataSource;
import belrevia.feature.profile.api.domain.similar_users.SimilarUsersStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Asks SimilarUsersModule for a new store on each get(); the component keeps one.
 */
public final class SimilarUsersModule_ProvideSimilarUsersStoreFactory implements Factory<SimilarUsersStore> {
    private final SimilarUsersModule module;

    private final Provider<SimilarUsersDataSource> similarUsersDataSourceProvider;

    private final Provider<GlobalRouting> globalRoutingProvider;

    /**
     * Holds a provider of DispatchersProvider under this name, not a dispatcher itself.
     */
    private final Provider<DispatchersProvider> dispatchersProvider;

    public SimilarUsersModule_ProvideSimilarUsersStoreFactory(final SimilarUsersModule module,
            final Provider<SimilarUsersDataSource> similarUsersDataSourceProvider,
            final Provider<GlobalRouting> globalRoutingProvider,
            final Provider<DispatchersProvider> dispatchersProvider) {
        this.module = module;
        this.similarUsersDataSourceProvider = similarUsersDataSourceProvider;
        this.globalRoutingProvider = globalRoutingProvider;
        this.dispatchersProvider = dispatchersProvider;
    }

    public static SimilarUsersModule_ProvideSimilarUsersStoreFactory create(final SimilarUsersModule module,
            final Provider<SimilarUsersDataSource> similarUsersDataSourceProvider,
            final Provider<GlobalRouting> globalRoutingProvider,
            final Provider<DispatchersProvider> dispatchersProvider) {
        return new SimilarUsersModule_ProvideSimilarUsersStoreFactory(
                module, similarUsersDataSourceProvider, globalRoutingProvider, dispatchersProvider);
    }

    /**
     * Arguments arrive in the module method's own order: data source, routing, dispatchers. A null
     * return throws NullPointerException rather than reaching the caller.
     */
    public static SimilarUsersStore proxyProvideSimilarUsersStore(final SimilarUsersModule instance,
            final SimilarUsersDataSource dataSource,
            final GlobalRouting globalRouting,
            final DispatchersProvider dispatchersProvider) {
        return Preconditions.checkNotNull(instance.provideSimilarUsersStore(dataSource, globalRouting, dispatchersProvider),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public SimilarUsersStore get() {
        // The providers are resolved in argument order on each call. A provider that throws
        // therefore stops the store from being built before the module is reached.
        return proxyProvideSimilarUsersStore(
                module, similarUsersDataSourceProvider.get(), globalRoutingProvider.get(), dispatchersProvider.get());
    }
}
