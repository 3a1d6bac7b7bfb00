/*
 * Supplies ProfileStore instances to the profile graph by calling ProfileModule. It holds the
 * module and five providers. get() passes them to provideInstance, which asks each provider for
 * its value and hands the results to proxyProvideProfileStore. That method calls the module and
 * rejects a null result. Nothing is cached here, so every get() asks every provider again and
 * builds a new store.
 */
package belrevia.feature.profile.impl.presentation.profile.di;

import belrevia.core.routing.api.domain.GlobalRouting;
import belrevia.core.utils.DispatchersProvider;
import belrevia.feature.app_events.api.domain.GlobalNewsDataSource;
import belrevia.feature.my_profile_api.domain.MyProfileDataSource;
import belrevia.feature.profile.api.domain.profile_store.ProfileDataSource;
import belrevia.feature.profile.api.domain.profile_store.ProfileStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Asks ProfileModule for a new store on each get(); the component keeps one in a DoubleCheck.
 */
public final class ProfileModule_ProvideProfileStoreFactory implements Factory<ProfileStore> {
    /**
     * The module whose provideProfileStore builds each store.
     */
    private final ProfileModule module;

    private final Provider<MyProfileDataSource> myProfileDataSourceProvider;

    private final Provider<ProfileDataSource> profileDataSourceProvider;

    private final Provider<GlobalNewsDataSource> globalNewsDataSourceProvider;

    private final Provider<GlobalRouting> globalRoutingProvider;

    private final Provider<DispatchersProvider> dispatchersProvider;

    public ProfileModule_ProvideProfileStoreFactory(final ProfileModule module,
            final Provider<MyProfileDataSource> myProfileDataSourceProvider,
            final Provider<ProfileDataSource> profileDataSourceProvider,
            final Provider<GlobalNewsDataSource> globalNewsDataSourceProvider,
            final Provider<GlobalRouting> globalRoutingProvider,
            final Provider<DispatchersProvider> dispatchersProvider) {
        // Only stores the arguments; no provider is called until get().
        this.module = module;
        this.myProfileDataSourceProvider = myProfileDataSourceProvider;
        this.profileDataSourceProvider = profileDataSourceProvider;
        this.globalNewsDataSourceProvider = globalNewsDataSourceProvider;
        this.globalRoutingProvider = globalRoutingProvider;
        this.dispatchersProvider = dispatchersProvider;
    }

    /**
     * Static form of the constructor, taking the same arguments in the same order.
     */
    public static ProfileModule_ProvideProfileStoreFactory create(
            final ProfileModule module,
            final Provider<MyProfileDataSource> myProfileDataSourceProvider,
            final Provider<ProfileDataSource> profileDataSourceProvider,
            final Provider<GlobalNewsDataSource> globalNewsDataSourceProvider,
            final Provider<GlobalRouting> globalRoutingProvider,
            final Provider<DispatchersProvider> dispatchersProvider) {
        return new ProfileModule_ProvideProfileStoreFactory(
                module, myProfileDataSourceProvider, profileDataSourceProvider, globalNewsDataSourceProvider, globalRoutingProvider, dispatchersProvider);
    }

    /**
     * Calls get() on each provider in argument order, the my-profile source first and the
     * dispatchers last. Unscoped providers may build fresh instances on every call.
     */
    public static ProfileStore provideInstance(
            final ProfileModule module,
            final Provider<MyProfileDataSource> myProfileDataSourceProvider,
            final Provider<ProfileDataSource> profileDataSourceProvider,
            final Provider<GlobalNewsDataSource> globalNewsDataSourceProvider,
            final Provider<GlobalRouting> globalRoutingProvider,
            final Provider<DispatchersProvider> dispatchersProvider) {
        return proxyProvideProfileStore(
                module, myProfileDataSourceProvider.get(), profileDataSourceProvider.get(), globalNewsDataSourceProvider.get(), globalRoutingProvider.get(), dispatchersProvider.get());
    }

    /**
     * Entry point for callers that already hold the values; calls the module directly.
     */
    public static ProfileStore proxyProvideProfileStore(final ProfileModule instance,
            final MyProfileDataSource myProfileDataSource,
            final ProfileDataSource profileDataSource,
            final GlobalNewsDataSource globalNewsDataSource,
            final GlobalRouting globalRouting,
            final DispatchersProvider dispatchersProvider) {
        // checkNotNull throws NullPointerException with this message if the module returns null,
        // so a caller never receives a null store.
        return Preconditions.checkNotNull(
                instance.provideProfileStore(myProfileDataSource, profileDataSource, globalNewsDataSource, globalRouting, dispatchersProvider),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Each call yields a new store; keeping a single one is left to whoever holds this factory.
     */
    @Override
    public ProfileStore get() {
        return provideInstance(
                module, myProfileDataSourceProvider, profileDataSourceProvider, globalNewsDataSourceProvider, globalRoutingProvider, dispatchersProvider);
    }
}
