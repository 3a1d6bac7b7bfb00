/*
 * Dagger factory that builds a CountryCallingCodesFeature.ActorImpl. get and newInstance both
 * resolve the repository from the provider and pass it to a brand-new actor, so no instance is
 * cached here.
 */
package belrevia.feature.phone_number.api.domain.business;

import belrevia.feature.phone_number.api.domain.CountryCallingCodesRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CountryCallingCodesFeature_ActorImpl_Factory implements Factory<CountryCallingCodesFeature.ActorImpl> {
    private final Provider<CountryCallingCodesRepository> repositoryProvider;

    public CountryCallingCodesFeature_ActorImpl_Factory(Provider<CountryCallingCodesRepository> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public CountryCallingCodesFeature.ActorImpl get() {
        return newInstance(repositoryProvider);
    }

    public static CountryCallingCodesFeature.ActorImpl newInstance(Provider<CountryCallingCodesRepository> repositoryProvider) {
        // The provider is asked again on every construction, so the repository's lifetime is up to
        // the provider's binding.
        return new CountryCallingCodesFeature.ActorImpl(repositoryProvider.get());
    }
}
