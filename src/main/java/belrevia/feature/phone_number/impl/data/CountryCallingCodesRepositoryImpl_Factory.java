/*
 * Dagger factory for CountryCallingCodesRepositoryImpl. It holds a provider of
 * PhoneNumberDataSource, and every get or newInstance call pulls a data source from it and builds
 * a new repository around it.
 */
package belrevia.feature.phone_number.impl.data;

import belrevia.feature.phone_number.api.domain.PhoneNumberDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CountryCallingCodesRepositoryImpl_Factory implements Factory<CountryCallingCodesRepositoryImpl> {
    private final Provider<PhoneNumberDataSource> dataSourceProvider;

    public CountryCallingCodesRepositoryImpl_Factory(Provider<PhoneNumberDataSource> dataSourceProvider) {

        this.dataSourceProvider = dataSourceProvider;
    }

    @Override
    public CountryCallingCodesRepositoryImpl get() {
        return newInstance(dataSourceProvider);
    }

    /**
     * Static entry point for the component; same as calling the constructor.
     */
    public static CountryCallingCodesRepositoryImpl_Factory create(Provider<PhoneNumberDataSource> dataSourceProvider) {
        return new CountryCallingCodesRepositoryImpl_Factory(dataSourceProvider);
    }

    public static CountryCallingCodesRepositoryImpl newInstance(Provider<PhoneNumberDataSource> dataSourceProvider) {
        // The data source is fetched at construction time, not when the factory is created.
        return new CountryCallingCodesRepositoryImpl(dataSourceProvider.get());
    }
}
