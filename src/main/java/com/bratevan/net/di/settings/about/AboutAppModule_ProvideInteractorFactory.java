/*
 * Turns AboutAppModule.provideAboutAppInteractor into a Factory. It keeps the module and four
 * providers, and on each get it pulls one value from each provider, passes them to the module and
 * rejects a null result. create is a static shortcut for the constructor, provideInteractor
 * resolves providers, and proxyProvideInteractor serves callers that already hold the four values.
 * Nothing is cached, so each get calls every provider and makes a new call to the module.
 */
package com.bratevan.net.di.settings.about;

import com.bratevan.net.business.settings.about.AboutAppInteractor;
import com.bratevan.net.data.settings.about.AboutAppDataStore;
import com.bratevan.net.repositories.settings.SettingsRepository;
import com.bratevan.net.repositories.user.UserRepository;

import belrevia.core.utils.SchedulersProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AboutAppModule_ProvideInteractorFactory implements Factory<AboutAppInteractor> {
    private final AboutAppModule module;

    /**
     * The providers are raw, so their values are cast only when resolved; a provider of the wrong
     * type fails with a ClassCastException at get, not at construction.
     */
    private final Provider storeProvider;

    private final Provider repositoryProvider;

    private final Provider userRepositoryProvider;

    private final Provider schedulersProvider;

    public AboutAppModule_ProvideInteractorFactory(AboutAppModule module, Provider storeProvider,
                                                   Provider repositoryProvider,
                                                   Provider userRepositoryProvider,
                                                   Provider schedulersProvider) {
        this.module = module;
        this.storeProvider = storeProvider;
        this.repositoryProvider = repositoryProvider;
        this.userRepositoryProvider = userRepositoryProvider;
        this.schedulersProvider = schedulersProvider;
    }

    public static AboutAppModule_ProvideInteractorFactory create(AboutAppModule module,
                                                                 Provider storeProvider,
                                                                 Provider repositoryProvider,
                                                                 Provider userRepositoryProvider,
                                                                 Provider schedulersProvider) {
        return new AboutAppModule_ProvideInteractorFactory(module, storeProvider, repositoryProvider, userRepositoryProvider, schedulersProvider);
    }

    /**
     * Arguments are positional: store, settings repository, user repository, schedulers. Swapping
     * two providers still compiles but fails with a ClassCastException when the factory is first
     * used.
     */
    public static AboutAppInteractor provideInteractor(AboutAppModule instance,
                                                       Provider storeProvider,
                                                       Provider repositoryProvider,
                                                       Provider userRepositoryProvider,
                                                       Provider schedulersProvider) {
        // Java evaluates arguments left to right, so the providers are queried in store,
        // repository, user repository, schedulers order.
        return proxyProvideInteractor(instance, (AboutAppDataStore) storeProvider.get(), (SettingsRepository) repositoryProvider.get(), (UserRepository) userRepositoryProvider.get(), (SchedulersProvider) schedulersProvider.get());
    }

    public static AboutAppInteractor proxyProvideInteractor(AboutAppModule instance,
                                                            AboutAppDataStore aboutAppDataStore,
                                                            SettingsRepository settingsRepository,
                                                            UserRepository userRepository,
                                                            SchedulersProvider schedulersProvider) {
        // A null from the module method triggers a NullPointerException with this message.
        return Preconditions.checkNotNull(instance.provideAboutAppInteractor(aboutAppDataStore, settingsRepository, userRepository, schedulersProvider), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public AboutAppInteractor get() {
        // Passes the stored fields through, so each call queries all four providers again.
        return provideInteractor(module, storeProvider, repositoryProvider, userRepositoryProvider, schedulersProvider);
    }
}
