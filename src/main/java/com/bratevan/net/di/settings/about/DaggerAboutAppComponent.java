/*
 * Injects AboutAppActivity with an interactor, the schedulers provider and the context holder. The
 * interactor comes from AboutAppModule_ProvideInteractorFactory, fed by four lambdas. They supply
 * a data store over the app context, the host store and the member profile; a settings repository
 * on the alternate Retrofit with the module's save-settings mapper; a user repository; and the
 * app's schedulers. One AboutAppModule is made per component and reused by every inject.
 */
package com.bratevan.net.di.settings.about;

import belrevia.core.network.api.SettingsApiService;
import belrevia.feature.my_profile_api.domain.MyProfileDataSource;

import com.bratevan.net.data.settings.about.AboutAppDataStore;
import com.bratevan.net.di.appscope.component.AppComponent;
import com.bratevan.net.presentation.settings.about.AboutAppActivity;
import com.bratevan.net.presentation.settings.about.AboutAppActivity_MembersInjector;
import com.bratevan.net.repositories.user.UserRepository;

import org.koin.java.KoinJavaComponent;

/**
 * Dagger's AboutAppComponent (its generated output, written by hand in the form of the app's other
 * Dagger components): the interactor through AboutAppModule's factory, its data store and user
 * repository over the app graph and Koin's member profile.
 */
public final class DaggerAboutAppComponent implements AboutAppComponent {
    private final AppComponent appComponent;
    private final AboutAppModule aboutAppModule = new AboutAppModule();

    private DaggerAboutAppComponent(AppComponent appComponent) {
        this.appComponent = appComponent;
    }

    public static DaggerAboutAppComponent create(AppComponent appComponent) {
        return new DaggerAboutAppComponent(appComponent);
    }

    @Override
    public void inject(AboutAppActivity activity) {
        // The member profile is looked up in Koin once per inject and shared by the data store and
        // the user repository; Koin throws if no MyProfileDataSource is defined.
        MyProfileDataSource myProfileDataSource = KoinJavaComponent.get(MyProfileDataSource.class);
        AboutAppModule_ProvideInteractorFactory interactorFactory = AboutAppModule_ProvideInteractorFactory.create(
                aboutAppModule,
                () -> new AboutAppDataStore(appComponent.contextHolder().getContext(),
                        appComponent.coreNetworkApi().getNetworkHostDataStore(), myProfileDataSource),
                () -> aboutAppModule.provideSettingsRepository(
                        appComponent.coreNetworkApi().alternateRetrofit().create(SettingsApiService.class),
                        aboutAppModule.provideSaveSettingsMapper()),
                () -> new UserRepository(myProfileDataSource),
                appComponent::schedulersProvider);
        // get() is called once per inject, so each inject builds one interactor; the lambdas above
        // run only when the factory asks them for values.
        AboutAppActivity_MembersInjector.injectInteractor(activity, interactorFactory.get());
        AboutAppActivity_MembersInjector.injectSchedulersProvider(activity, appComponent.schedulersProvider());
        AboutAppActivity_MembersInjector.injectContextHolder(activity, appComponent.contextHolder());
    }
}
