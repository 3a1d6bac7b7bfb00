/*
 * Declares how the confirm-social-network chain is assembled: a UserCommand-backed config data
 * store and a mapper join the API service in the repository. The repository, the schedulers and
 * the user preferences source then make up the interactor. None of the methods is scoped, so each
 * injection builds new instances. The preferences source is not built here but fetched from the
 * application-wide AppComponent.
 */
package com.bratevan.net.di.myprofile.confirmsocialnetwork;

import com.bratevan.net.BrateVanApplication;
import com.bratevan.net.business.myprofile.confirmsocialnetwork.ConfirmSocialNetworkInteractor;
import com.bratevan.net.data.myprofile.confirmsocialnetwork.ConfirmSocialNetworkApiService;
import com.bratevan.net.data.myprofile.confirmsocialnetwork.SocialNetworkConfigDataStore;
import com.bratevan.net.data.myprofile.confirmsocialnetwork.SocialNetworksConfigDataStoreImpl;
import com.bratevan.net.di.appscope.component.AppComponent;
import com.bratevan.net.models.mappers.myprofile.verifiedsocialnetworks.VerifiedSocialNetworkMapper;
import com.bratevan.net.repositories.myprofile.confirmsocialnetwork.ConfirmSocialNetworkRepository;
import com.bratevan.net.utils.command.UserCommand;

import belrevia.core.app_preferences.api.domain.UserAppPreferencesDataSource;
import belrevia.core.utils.SchedulersProvider;

import dagger.Module;
import dagger.Provides;

@Module
public class ConfirmSocialNetworkModule {

    @Provides
    ConfirmSocialNetworkRepository provideRepository(SocialNetworkConfigDataStore confirmSocialNetworkDataStore, ConfirmSocialNetworkApiService confirmSocialNetworkApiService, VerifiedSocialNetworkMapper verifiedSocialNetworkMapper) {
        return new ConfirmSocialNetworkRepository(confirmSocialNetworkDataStore, confirmSocialNetworkApiService, verifiedSocialNetworkMapper);
    }

    @Provides
    ConfirmSocialNetworkInteractor provideInteractor(ConfirmSocialNetworkRepository repository, SchedulersProvider provider, UserAppPreferencesDataSource userAppPreferencesDataSource) {
        return new ConfirmSocialNetworkInteractor(repository, provider, userAppPreferencesDataSource);
    }

    @Provides
    SocialNetworkConfigDataStore provideSocialNetworkConfigDataStore(UserCommand userCommand) {
        return new SocialNetworksConfigDataStoreImpl(userCommand);
    }

    @Provides
    VerifiedSocialNetworkMapper provideVerifiedSocialNetworkMapper(){
        return new VerifiedSocialNetworkMapper();
    }

    @Provides
    UserAppPreferencesDataSource provideUserAppPreferencesDataSource() {
        // Requires the component held by the application to be an AppComponent, or the cast throws
        // a ClassCastException; the lookup runs again on every injection.
        return ((AppComponent) BrateVanApplication.getInstance().getComponentHolder().getComponent()).appPreferencesFeatureApi().userAppPreferencesDataSource();
    }

}
