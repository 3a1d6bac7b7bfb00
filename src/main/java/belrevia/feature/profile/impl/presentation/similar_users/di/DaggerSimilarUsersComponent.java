/*
 * Assembles the similar-users object graph with Dagger. A Builder takes a
 * SimilarUsersDependencies, and initialize adapts three of its accessors into providers. Module
 * factories then build a similar-users data source and a SimilarUsersStore from those providers.
 * The data source and store are wrapped in DoubleCheck, so each is made once per component on
 * first use and reused after that. getSimilarUsersStore returns that store, and its first call is
 * what creates both objects.
 */
package belrevia.feature.profile.impl.presentation.similar_users.di;

import belrevia.core.network.api.similar_members.SimilarMembersApiService;
import belrevia.core.routing.api.domain.GlobalRouting;
import belrevia.core.utils.DispatchersProvider;
import belrevia.feature.profile.api.domain.similar_users.SimilarUsersStore;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("ALL")
public final class DaggerSimilarUsersComponent extends SimilarUsersComponent {
    private Provider<SimilarMembersApiService> similarMembersApiServiceProvider;

    /**
     * Raw Provider holding the memoized data source. It is read only by the store factory in
     * initialize.
     */
    private Provider similarUsersDataSourceProvider;

    private Provider<GlobalRouting> globalRoutingProvider;

    private Provider<DispatchersProvider> dispatchersProvider;

    private Provider<SimilarUsersStore> similarUsersStoreProvider;

    private DaggerSimilarUsersComponent(final Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private SimilarUsersDependencies dependencies;

        /**
         * Never set through the builder, so build always supplies a new SimilarUsersModule.
         */
        private SimilarUsersModule module;

        private Builder() {
        }

        public Builder setDependencies(SimilarUsersDependencies dependencies) {
            this.dependencies = Preconditions.checkNotNull(dependencies);
            return this;
        }

        public SimilarUsersComponent build() {
            if (module == null) {
                this.module = new SimilarUsersModule();
            }
            // Fails with IllegalStateException when setDependencies was skipped. setDependencies
            // already rejects a null argument itself.
            Preconditions.checkBuilderRequirement(dependencies, SimilarUsersDependencies.class);
            return new DaggerSimilarUsersComponent(this);
        }
    }

    /**
     * Assignment order follows use. The API service provider exists before the data source factory
     * captures it. The data source, routing and dispatchers providers all exist before the store
     * factory captures them. Reordering these lines would pass null providers into the factories.
     */
    private void initialize(final Builder builder) {
        this.similarMembersApiServiceProvider = new belrevia_feature_profile_impl_presentation_similar_users_di_SimilarUsersDependencies_similarMembersApiService(builder.dependencies);
        // DoubleCheck makes the module's data source method run at most once per component, on the
        // first store creation.
        this.similarUsersDataSourceProvider = DoubleCheck.provider(SimilarUsersModule_ProvideSimilarUsersDataSourceFactory.create(builder.module, this.similarMembersApiServiceProvider));
        this.globalRoutingProvider = new belrevia_feature_profile_impl_presentation_similar_users_di_SimilarUsersDependencies_globalRouting(builder.dependencies);
        this.dispatchersProvider = new belrevia_feature_profile_impl_presentation_similar_users_di_SimilarUsersDependencies_dispatchersProvider(builder.dependencies);
        // The store factory receives the memoized data source provider, so the store and any later
        // reader share one data source.
        this.similarUsersStoreProvider = DoubleCheck.provider(SimilarUsersModule_ProvideSimilarUsersStoreFactory.create(builder.module, this.similarUsersDataSourceProvider, this.globalRoutingProvider, this.dispatchersProvider));
    }

    @Override
    public SimilarUsersStore getSimilarUsersStore() {
        // Returns the same store instance for every call on this component. A new component built
        // from the builder creates its own.
        return similarUsersStoreProvider.get();
    }

    /**
     * Reads dependencies.dispatchersProvider anew on each get and turns a null into a
     * NullPointerException with this message. The globalRouting and similarMembersApiService
     * adapters below work the same way for their own accessors.
     */
    private static class belrevia_feature_profile_impl_presentation_similar_users_di_SimilarUsersDependencies_dispatchersProvider implements Provider<DispatchersProvider> {
        private final SimilarUsersDependencies dependencies;

        belrevia_feature_profile_impl_presentation_similar_users_di_SimilarUsersDependencies_dispatchersProvider(SimilarUsersDependencies dependencies) {
            this.dependencies = dependencies;
        }

        @Override
        public DispatchersProvider get() {
            return Preconditions.checkNotNull(dependencies.dispatchersProvider(), "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class belrevia_feature_profile_impl_presentation_similar_users_di_SimilarUsersDependencies_globalRouting implements Provider<GlobalRouting> {
        private final SimilarUsersDependencies dependencies;

        belrevia_feature_profile_impl_presentation_similar_users_di_SimilarUsersDependencies_globalRouting(SimilarUsersDependencies dependencies) {
            this.dependencies = dependencies;
        }

        @Override
        public GlobalRouting get() {
            return Preconditions.checkNotNull(dependencies.globalRouting(), "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class belrevia_feature_profile_impl_presentation_similar_users_di_SimilarUsersDependencies_similarMembersApiService implements Provider<SimilarMembersApiService> {
        private final SimilarUsersDependencies dependencies;

        belrevia_feature_profile_impl_presentation_similar_users_di_SimilarUsersDependencies_similarMembersApiService(SimilarUsersDependencies dependencies) {
            this.dependencies = dependencies;
        }

        @Override
        public SimilarMembersApiService get() {
            return Preconditions.checkNotNull(dependencies.similarMembersApiService(), "Cannot return null from a non-@Nullable component method");
        }
    }
}
