/*
 * Assembles the profile feature's object graph with Dagger. A Builder takes a ProfileDependencies,
 * and initialize wraps each of that object's accessors in a small Provider adapter. Two module
 * factories then turn those adapters into a ProfileDataSource and a ProfileStore. Both results are
 * wrapped in DoubleCheck, so each is created once per component on first use and then reused,
 * while the plain adapters ask the dependencies object again on every get. The first call to
 * getProfileStore is what triggers building the data source and the store.
 */
package belrevia.feature.profile.impl.presentation.profile.di;

import android.content.res.Resources;

import belrevia.core.network.api.like_or_not.LikeOrNotApiService;
import belrevia.core.network.api.polls.PollsApiService;
import belrevia.core.network.api.user.UserApiService;
import belrevia.core.routing.api.domain.GlobalRouting;
import belrevia.core.utils.DispatchersProvider;
import belrevia.feature.app_events.api.domain.GlobalNewsDataSource;
import belrevia.feature.my_profile_api.domain.MyProfileDataSource;
import belrevia.feature.profile.api.domain.profile_store.ProfileDataSource;
import belrevia.feature.profile.api.domain.profile_store.ProfileStore;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("ALL")
public final class DaggerProfileComponent extends ProfileComponent {
    /**
     * Like the other adapter-backed fields, this one forwards every get to ProfileDependencies
     * with no caching. Only profileDataSourceProvider and profileStoreProvider memoize.
     */
    private Provider<MyProfileDataSource> myProfileDataSourceProvider;

    private Provider<Resources> resourcesProvider;

    private Provider<UserApiService> userApiServiceProvider;

    private Provider<LikeOrNotApiService> likeOrNotApiServiceProvider;

    private Provider<PollsApiService> pollsApiServiceProvider;

    /**
     * Memoized through DoubleCheck, so the store and any other consumer within this component
     * share one ProfileDataSource.
     */
    private Provider<ProfileDataSource> profileDataSourceProvider;

    private Provider<GlobalNewsDataSource> globalNewsDataSourceProvider;

    private Provider<GlobalRouting> globalRoutingProvider;

    private Provider<DispatchersProvider> dispatchersProvider;

    /**
     * Holds the single ProfileStore for this component, and getProfileStore reads it.
     */
    private Provider<ProfileStore> profileStoreProvider;

    /**
     * Private, so instances come only through Builder.build, which has already checked that
     * dependencies is set.
     */
    private DaggerProfileComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private ProfileDependencies dependencies;

        /**
         * No setter assigns module, so it stays null until build, and build always creates a fresh
         * ProfileModule.
         */
        private ProfileModule module;

        private Builder() {
        }

        public Builder setDependencies(ProfileDependencies dependencies) {
            // Rejects null at once with a NullPointerException, so a missing dependencies object
            // is caught here rather than when a provider is first used.
            this.dependencies = Preconditions.checkNotNull(dependencies);
            return this;
        }

        public ProfileComponent build() {
            if (module == null) {
                this.module = new ProfileModule();
            }
            // Throws IllegalStateException if setDependencies was never called. Module is filled
            // in before this check, so only dependencies can fail it.
            Preconditions.checkBuilderRequirement(dependencies, ProfileDependencies.class);
            return new DaggerProfileComponent(this);
        }
    }

    /**
     * Order matters because each create call captures the current field values. Every provider a
     * factory uses must be assigned earlier in this method. Moving the store line above the data
     * source line, for example, would hand the store factory a null provider.
     */
    private void initialize(final Builder builder) {
        this.myProfileDataSourceProvider = new belrevia_feature_profile_impl_presentation_profile_di_ProfileDependencies_myProfileDataSource(builder.dependencies);
        this.resourcesProvider = new belrevia_feature_profile_impl_presentation_profile_di_ProfileDependencies_resources(builder.dependencies);
        this.userApiServiceProvider = new belrevia_feature_profile_impl_presentation_profile_di_ProfileDependencies_userApiService(builder.dependencies);
        this.likeOrNotApiServiceProvider = new belrevia_feature_profile_impl_presentation_profile_di_ProfileDependencies_likeOrNotApiService(builder.dependencies);
        this.pollsApiServiceProvider = new belrevia_feature_profile_impl_presentation_profile_di_ProfileDependencies_pollsApiService(builder.dependencies);
        // The five providers assigned just above feed the module factory. DoubleCheck makes the
        // first get build the data source and later gets return that same object.
        this.profileDataSourceProvider = DoubleCheck.provider(
                ProfileModule_ProvideProfileDataSourceFactory.create(builder.module, this.resourcesProvider, this.userApiServiceProvider, this.likeOrNotApiServiceProvider, this.pollsApiServiceProvider, this.myProfileDataSourceProvider));
        this.globalNewsDataSourceProvider = new belrevia_feature_profile_impl_presentation_profile_di_ProfileDependencies_globalNewsDataSource(builder.dependencies);
        this.globalRoutingProvider = new belrevia_feature_profile_impl_presentation_profile_di_ProfileDependencies_globalRouting(builder.dependencies);
        this.dispatchersProvider = new belrevia_feature_profile_impl_presentation_profile_di_ProfileDependencies_dispatchersProvider(builder.dependencies);
        // The store shares myProfileDataSourceProvider with the data source, so both read
        // MyProfileDataSource through the same dependencies accessor.
        this.profileStoreProvider = DoubleCheck.provider(ProfileModule_ProvideProfileStoreFactory.create(builder.module, this.myProfileDataSourceProvider, this.profileDataSourceProvider, this.globalNewsDataSourceProvider, this.globalRoutingProvider, this.dispatchersProvider));
    }

    @Override
    public ProfileStore getProfileStore() {
        // The first call builds the store, and through it the data source. Later calls on this
        // component return the same store, while another component instance gets its own.
        return profileStoreProvider.get();
    }

    /**
     * Forwards to dependencies.dispatchersProvider on every get. The other adapters below follow
     * the same pattern, each for its own accessor.
     */
    private static class belrevia_feature_profile_impl_presentation_profile_di_ProfileDependencies_dispatchersProvider implements Provider<DispatchersProvider> {
        private final ProfileDependencies dependencies;

        belrevia_feature_profile_impl_presentation_profile_di_ProfileDependencies_dispatchersProvider(ProfileDependencies dependencies) {
            this.dependencies = dependencies;
        }

        @Override
        public DispatchersProvider get() {
            // A null from the dependencies object becomes a NullPointerException carrying this
            // message instead of a null flowing into a module factory.
            return Preconditions.checkNotNull(dependencies.dispatchersProvider(), "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class belrevia_feature_profile_impl_presentation_profile_di_ProfileDependencies_globalNewsDataSource implements Provider<GlobalNewsDataSource> {
        private final ProfileDependencies dependencies;

        belrevia_feature_profile_impl_presentation_profile_di_ProfileDependencies_globalNewsDataSource(ProfileDependencies dependencies) {
            this.dependencies = dependencies;
        }

        @Override
        public GlobalNewsDataSource get() {
            return Preconditions.checkNotNull(dependencies.globalNewsDataSource(), "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class belrevia_feature_profile_impl_presentation_profile_di_ProfileDependencies_globalRouting implements Provider<GlobalRouting> {
        private final ProfileDependencies dependencies;

        belrevia_feature_profile_impl_presentation_profile_di_ProfileDependencies_globalRouting(ProfileDependencies dependencies) {
            this.dependencies = dependencies;
        }

        @Override
        public GlobalRouting get() {
            return Preconditions.checkNotNull(dependencies.globalRouting(), "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class belrevia_feature_profile_impl_presentation_profile_di_ProfileDependencies_myProfileDataSource implements Provider<MyProfileDataSource> {
        private final ProfileDependencies dependencies;

        belrevia_feature_profile_impl_presentation_profile_di_ProfileDependencies_myProfileDataSource(ProfileDependencies dependencies) {
            this.dependencies = dependencies;
        }

        @Override
        public MyProfileDataSource get() {
            return Preconditions.checkNotNull(dependencies.myProfileDataSource(), "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class belrevia_feature_profile_impl_presentation_profile_di_ProfileDependencies_pollsApiService implements Provider<PollsApiService> {
        private final ProfileDependencies dependencies;

        belrevia_feature_profile_impl_presentation_profile_di_ProfileDependencies_pollsApiService(ProfileDependencies dependencies) {
            this.dependencies = dependencies;
        }

        @Override
        public PollsApiService get() {
            return Preconditions.checkNotNull(dependencies.pollsApiService(), "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class belrevia_feature_profile_impl_presentation_profile_di_ProfileDependencies_resources implements Provider<Resources> {
        private final ProfileDependencies dependencies;

        belrevia_feature_profile_impl_presentation_profile_di_ProfileDependencies_resources(ProfileDependencies dependencies) {
            this.dependencies = dependencies;
        }

        @Override
        public Resources get() {
            return Preconditions.checkNotNull(dependencies.resources(), "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class belrevia_feature_profile_impl_presentation_profile_di_ProfileDependencies_likeOrNotApiService implements Provider<LikeOrNotApiService> {
        private final ProfileDependencies dependencies;

        belrevia_feature_profile_impl_presentation_profile_di_ProfileDependencies_likeOrNotApiService(ProfileDependencies dependencies) {
            this.dependencies = dependencies;
        }

        @Override
        public LikeOrNotApiService get() {
            return Preconditions.checkNotNull(dependencies.likeOrNotApiService(), "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class belrevia_feature_profile_impl_presentation_profile_di_ProfileDependencies_userApiService implements Provider<UserApiService> {
        private final ProfileDependencies dependencies;

        belrevia_feature_profile_impl_presentation_profile_di_ProfileDependencies_userApiService(ProfileDependencies dependencies) {
            this.dependencies = dependencies;
        }

        @Override
        public UserApiService get() {
            return Preconditions.checkNotNull(dependencies.userApiService(), "Cannot return null from a non-@Nullable component method");
        }
    }
}
