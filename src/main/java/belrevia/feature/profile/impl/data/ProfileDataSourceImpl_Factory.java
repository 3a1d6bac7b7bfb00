/*
 * Builds a ProfileDataSourceImpl for Dagger from five providers that are held since construction:
 * Resources, the user, like-or-not and polls API services, and a MyProfileDataSource. Each call to
 * get pulls one fresh value from every provider and passes them to the ProfileDataSourceImpl
 * constructor in a fixed order. No instance is cached here, so reuse of one object has to come
 * from a wrapper around this factory.
 */
package belrevia.feature.profile.impl.data;

import android.content.res.Resources;

import belrevia.core.network.api.like_or_not.LikeOrNotApiService;
import belrevia.core.network.api.polls.PollsApiService;
import belrevia.core.network.api.user.UserApiService;
import belrevia.feature.my_profile_api.domain.MyProfileDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProfileDataSourceImpl_Factory implements Factory<ProfileDataSourceImpl> {
        private Provider<Resources> resourcesProvider;
      
        private Provider<UserApiService> userApiServiceProvider;
      
        private Provider<LikeOrNotApiService> likeOrNotApiServiceProvider;
      
        private Provider<PollsApiService> pollsApiServiceProvider;
      
        private Provider<MyProfileDataSource> myProfileDataSourceProvider;

        public ProfileDataSourceImpl_Factory(Provider<Resources> resourcesProvider, Provider<UserApiService> userApiServiceProvider, Provider<LikeOrNotApiService> likeOrNotApiServiceProvider, Provider<PollsApiService> pollsApiServiceProvider, Provider<MyProfileDataSource> myProfileDataSourceProvider) {
          this.resourcesProvider = resourcesProvider;
          this.userApiServiceProvider = userApiServiceProvider;
          this.likeOrNotApiServiceProvider = likeOrNotApiServiceProvider;
          this.pollsApiServiceProvider = pollsApiServiceProvider;
          this.myProfileDataSourceProvider = myProfileDataSourceProvider;
        }

        public static ProfileDataSourceImpl_Factory create(Provider<Resources> resourcesProvider, Provider<UserApiService> userApiServiceProvider, Provider<LikeOrNotApiService> likeOrNotApiServiceProvider, Provider<PollsApiService> pollsApiServiceProvider, Provider<MyProfileDataSource> myProfileDataSourceProvider) {
          return new ProfileDataSourceImpl_Factory(resourcesProvider, userApiServiceProvider, likeOrNotApiServiceProvider, pollsApiServiceProvider, myProfileDataSourceProvider);
        }

        /**
         * This static path needs no factory object. Provider get calls run left to right, starting
         * with resources, so a provider that throws stops the later providers from being asked.
         */
        public static ProfileDataSourceImpl provideInstance(Provider<Resources> resourcesProvider, Provider<UserApiService> userApiServiceProvider, Provider<LikeOrNotApiService> likeOrNotApiServiceProvider, Provider<PollsApiService> pollsApiServiceProvider, Provider<MyProfileDataSource> myProfileDataSourceProvider) {
          return new ProfileDataSourceImpl(resourcesProvider.get(), userApiServiceProvider.get(), likeOrNotApiServiceProvider.get(), pollsApiServiceProvider.get(), myProfileDataSourceProvider.get());
        }
      
        @Override
        public ProfileDataSourceImpl get() {
          // Nothing is kept between calls, so two calls give two separate ProfileDataSourceImpl
          // objects unless a caller wraps this factory.
          return provideInstance(resourcesProvider, userApiServiceProvider, likeOrNotApiServiceProvider, pollsApiServiceProvider, myProfileDataSourceProvider);
        }
    }
