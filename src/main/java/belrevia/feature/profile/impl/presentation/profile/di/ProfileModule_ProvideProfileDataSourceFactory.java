/*
 * Dagger factory for a ProfileDataSource that is produced by
 * ProfileModule.provideProfileDataSource rather than by a constructor. It holds the module and
 * five providers. get calls provideInstance, which pulls one value from each provider and hands
 * them to proxyProvideProfileDataSource. That method calls the module method and rejects a null
 * result. The factory keeps no instance itself, so in DaggerProfileComponent the DoubleCheck
 * wrapper is what turns the result into one shared object.
 */
package belrevia.feature.profile.impl.presentation.profile.di;

import android.content.res.Resources;

import belrevia.core.network.api.like_or_not.LikeOrNotApiService;
import belrevia.core.network.api.polls.PollsApiService;
import belrevia.core.network.api.user.UserApiService;
import belrevia.feature.my_profile_api.domain.MyProfileDataSource;
import belrevia.feature.profile.api.domain.profile_store.ProfileDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProfileModule_ProvideProfileDataSourceFactory implements Factory<ProfileDataSource> {
    private final Provider<Resources> resourcesProvider;

    private final Provider<UserApiService> userApiServiceProvider;

    private final Provider<LikeOrNotApiService> likeOrNotApiServiceProvider;

    private final Provider<PollsApiService> pollsApiServiceProvider;

    private final Provider<MyProfileDataSource> myProfileDataSourceProvider;

    /**
     * The module whose provideProfileDataSource method does the construction; it is passed to each
     * proxy call as its instance argument.
     */
    private final ProfileModule module;

    public ProfileModule_ProvideProfileDataSourceFactory(final ProfileModule module,
            final Provider<Resources> resourcesProvider,
            final Provider<UserApiService> userApiServiceProvider,
            final Provider<LikeOrNotApiService> likeOrNotApiServiceProvider,
            final Provider<PollsApiService> pollsApiServiceProvider,
            final Provider<MyProfileDataSource> myProfileDataSourceProvider) {
        this.module = module;
        this.resourcesProvider = resourcesProvider;
        this.userApiServiceProvider = userApiServiceProvider;
        this.likeOrNotApiServiceProvider = likeOrNotApiServiceProvider;
        this.pollsApiServiceProvider = pollsApiServiceProvider;
        this.myProfileDataSourceProvider = myProfileDataSourceProvider;
    }

    public static ProfileModule_ProvideProfileDataSourceFactory create(
            final ProfileModule module, 
            final Provider<Resources> resourcesProvider,
            final Provider<UserApiService> userApiServiceProvider,
            final Provider<LikeOrNotApiService> likeOrNotApiServiceProvider,
            final Provider<PollsApiService> pollsApiServiceProvider,
            final Provider<MyProfileDataSource>  myProfileDataSourceProvider) {
        return new ProfileModule_ProvideProfileDataSourceFactory(
                module, resourcesProvider, userApiServiceProvider, likeOrNotApiServiceProvider, pollsApiServiceProvider, myProfileDataSourceProvider);
    }

    public static ProfileDataSource provideInstance(
            final ProfileModule module,
            final Provider<Resources> resourcesProvider,
            final Provider<UserApiService> userApiServiceProvider,
            final Provider<LikeOrNotApiService> likeOrNotApiServiceProvider,
            final Provider<PollsApiService> pollsApiServiceProvider,
            final Provider<MyProfileDataSource>  myProfileDataSourceProvider) {
        // Provider values are taken in parameter order, starting with resources. If one throws,
        // the later providers are not asked and the module method is never called.
        return proxyProvideProfileDataSource(
                module, resourcesProvider.get(), userApiServiceProvider.get(), likeOrNotApiServiceProvider.get(), pollsApiServiceProvider.get(), myProfileDataSourceProvider.get());
    }

    public static ProfileDataSource proxyProvideProfileDataSource(final ProfileModule instance,
            final Resources resources,
            final UserApiService userApiService,
            final LikeOrNotApiService likeOrNotApiService,
            final PollsApiService pollsApiService,
            final MyProfileDataSource myProfileDataSource) {
        // A null from the module method raises a NullPointerException with this message, so
        // callers of get never receive null.
        return Preconditions.checkNotNull(
                instance.provideProfileDataSource(resources, userApiService, likeOrNotApiService, pollsApiService, myProfileDataSource), 
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public ProfileDataSource get() {
        // Each call goes through the module again. Without a caching wrapper, repeated calls give
        // whatever the module method returns each time.
        return provideInstance(
                module, resourcesProvider, userApiServiceProvider, likeOrNotApiServiceProvider, pollsApiServiceProvider, myProfileDataSourceProvider);
    }
}
