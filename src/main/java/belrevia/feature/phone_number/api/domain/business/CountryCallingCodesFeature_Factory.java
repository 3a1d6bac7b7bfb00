/*
 * Dagger factory for CountryCallingCodesFeature. create wraps a repository provider, and each get
 * builds a new feature from whatever repository the provider returns at that moment.
 */
package belrevia.feature.phone_number.api.domain.business;

import belrevia.feature.phone_number.api.domain.CountryCallingCodesRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CountryCallingCodesFeature_Factory implements Factory<CountryCallingCodesFeature> {
    private final Provider<CountryCallingCodesRepository> repositoryProvider;

    public CountryCallingCodesFeature_Factory(Provider<CountryCallingCodesRepository> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    /**
     * Static entry point for the component; same as calling the constructor.
     */
    public static CountryCallingCodesFeature_Factory create(Provider<CountryCallingCodesRepository> repositoryProvider) {
        return new CountryCallingCodesFeature_Factory(repositoryProvider);
    }

    @Override
    public CountryCallingCodesFeature get() {
        return newInstance(repositoryProvider);
    }

    public static CountryCallingCodesFeature newInstance(Provider<CountryCallingCodesRepository> repositoryProvider) {
        // No caching: two calls give two distinct feature objects.
        return new CountryCallingCodesFeature(repositoryProvider.get());
    }
}
