package belrevia.feature.phone_number.api.domain.business;

import belrevia.feature.phone_number.api.domain.CountryCallingCodesRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CountryCallingCodesFeature_Factory implements Factory<CountryCallingCodesFeature> {
    private Provider<CountryCallingCodesRepository> repositoryProvider;

    @Override
    public CountryCallingCodesFeature get() {
        return newInstance(repositoryProvider);
    }

    public static CountryCallingCodesFeature newInstance(Provider<CountryCallingCodesRepository> repositoryProvider) {
        return new CountryCallingCodesFeature(repositoryProvider.get());
    }
}
