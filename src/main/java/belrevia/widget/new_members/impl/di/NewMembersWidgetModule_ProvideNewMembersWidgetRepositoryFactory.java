/*
 * Supplies a NewMembersWidgetRepository to Dagger by delegating to
 * NewMembersWidgetModule.provideNewMembersWidgetRepository. The instance keeps the module plus
 * seven providers, including one for search criteria, and get() forwards all of them to
 * provideInstance. provideInstance resolves each provider once and passes the values to
 * provideRepository. provideRepository calls the module and throws if it returns null. The static
 * create and provide methods allow building the factory or a repository without an existing
 * instance.
 */
package belrevia.widget.new_members.impl.di;

import android.content.Context;
import android.content.SharedPreferences;

import belrevia.feature.app_events.api.domain.GlobalNewsDataSource;
import belrevia.feature.change_app_locale.api.domain.AppLocaleDataSource;
import belrevia.feature.search_criteria.api.SearchCriteriaDataSource;
import belrevia.widget.new_members.api.NewMembersWidgetUpdateIntentFabric;
import belrevia.widget.new_members.impl.domain.NewMembersWidgetDataSource;
import belrevia.widget.new_members.impl.domain.NewMembersWidgetRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Nothing is cached here: each get() resolves all seven providers again and asks the module for a
 * new result.
 */
public final class NewMembersWidgetModule_ProvideNewMembersWidgetRepositoryFactory implements Factory<NewMembersWidgetRepository> {
    /**
     * Kept as providers rather than values, so lookups are deferred until get() runs.
     */
    private final Provider<Context> contextProvider;

    private final Provider<AppLocaleDataSource> appLocaleDataSourceProvider;

    private final Provider<SharedPreferences> sharedPreferencesProvider;

    private final Provider<NewMembersWidgetDataSource> newMembersDataSourceProvider;

    /**
     * Dependency not shared with the favorite members factory; it adds search criteria to the
     * repository's inputs.
     */
    private final Provider<SearchCriteriaDataSource> searchCriteriaDataSourceProvider;

    private final Provider<GlobalNewsDataSource> globalNewsDataSourceProvider;

    private final Provider<NewMembersWidgetUpdateIntentFabric> updateIntentFabricProvider;

    /**
     * No null check is made on the module; a null one throws only when provideRepository calls its
     * method.
     */
    private final NewMembersWidgetModule module;

    /**
     * Assigns fields only; it neither calls any provider nor validates any argument.
     */
    public NewMembersWidgetModule_ProvideNewMembersWidgetRepositoryFactory(
            NewMembersWidgetModule module,
            Provider<Context> contextProvider,
            Provider<AppLocaleDataSource> appLocaleDataSourceProvider,
            Provider<SharedPreferences> sharedPreferencesProvider,
            Provider<NewMembersWidgetDataSource> newMembersDataSourceProvider,
            Provider<SearchCriteriaDataSource> searchCriteriaDataSourceProvider,
            Provider<GlobalNewsDataSource> globalNewsDataSourceProvider,
            Provider<NewMembersWidgetUpdateIntentFabric> updateIntentFabricProvider) {
        this.contextProvider = contextProvider;
        this.appLocaleDataSourceProvider = appLocaleDataSourceProvider;
        this.sharedPreferencesProvider = sharedPreferencesProvider;
        this.newMembersDataSourceProvider = newMembersDataSourceProvider;
        this.searchCriteriaDataSourceProvider = searchCriteriaDataSourceProvider;
        this.globalNewsDataSourceProvider = globalNewsDataSourceProvider;
        this.updateIntentFabricProvider = updateIntentFabricProvider;
        this.module = module;
    }

    @Override
    public NewMembersWidgetRepository get() {
        // Argument order must match provideInstance; because the seven providers all have
        // different types, a wrong order fails to compile.
        return provideInstance(this.module, this.contextProvider, this.appLocaleDataSourceProvider, this.sharedPreferencesProvider, this.newMembersDataSourceProvider, this.searchCriteriaDataSourceProvider, this.globalNewsDataSourceProvider, this.updateIntentFabricProvider);
    }

    /**
     * Equivalent to the constructor, with no added checks or caching.
     */
    public static NewMembersWidgetModule_ProvideNewMembersWidgetRepositoryFactory create(
            NewMembersWidgetModule module, Provider<Context> contextProvider,
            Provider<AppLocaleDataSource> appLocaleDataSourceProvider,
            Provider<SharedPreferences> sharedPreferencesProvider,
            Provider<NewMembersWidgetDataSource> newMembersDataSourceProvider,
            Provider<SearchCriteriaDataSource> searchCriteriaDataSourceProvider,
            Provider<GlobalNewsDataSource> globalNewsDataSourceProvider,
            Provider<NewMembersWidgetUpdateIntentFabric> updateIntentFabricProvider) {
        return new NewMembersWidgetModule_ProvideNewMembersWidgetRepositoryFactory(module, contextProvider, appLocaleDataSourceProvider, sharedPreferencesProvider, newMembersDataSourceProvider, searchCriteriaDataSourceProvider, globalNewsDataSourceProvider, updateIntentFabricProvider);
    }

    public static NewMembersWidgetRepository provideInstance(NewMembersWidgetModule module,
            Provider<Context> contextProvider,
            Provider<AppLocaleDataSource> appLocaleDataSourceProvider,
            Provider<SharedPreferences> sharedPreferencesProvider,
            Provider<NewMembersWidgetDataSource> newMembersDataSourceProvider,
            Provider<SearchCriteriaDataSource> searchCriteriaDataSourceProvider,
            Provider<GlobalNewsDataSource> globalNewsDataSourceProvider,
            Provider<NewMembersWidgetUpdateIntentFabric> updateIntentFabricProvider) {
        // Providers are resolved one at a time in parameter order; an exception from one stops the
        // sequence, so later providers are not called and no repository is returned.
        Context context = contextProvider.get();
        AppLocaleDataSource appLocaleDataSource = appLocaleDataSourceProvider.get();
        SharedPreferences sharedPreferences = sharedPreferencesProvider.get();
        NewMembersWidgetDataSource newMembersDataSource = newMembersDataSourceProvider.get();
        SearchCriteriaDataSource searchCriteriaDataSource = searchCriteriaDataSourceProvider.get();
        GlobalNewsDataSource globalNewsDataSource = globalNewsDataSourceProvider.get();
        NewMembersWidgetUpdateIntentFabric updateIntentFabric = updateIntentFabricProvider.get();
        // Values are forwarded untouched; a null from a provider reaches the module method without
        // being rejected here.
        return provideRepository(module, context, appLocaleDataSource, sharedPreferences, newMembersDataSource, searchCriteriaDataSource, globalNewsDataSource, updateIntentFabric);
    }

    public static NewMembersWidgetRepository provideRepository(NewMembersWidgetModule instance,
            Context context, AppLocaleDataSource appLocaleDataSource,
            SharedPreferences sharedPreferences,
            NewMembersWidgetDataSource newMembersDataSource,
            SearchCriteriaDataSource searchCriteriaDataSource,
            GlobalNewsDataSource globalNewsDataSource,
            NewMembersWidgetUpdateIntentFabric updateIntentFabric) {
        // Preconditions.checkNotNull guards only the module's return value, throwing
        // NullPointerException with this message on null, so callers of get() never receive null.
        return Preconditions.checkNotNull(instance.provideNewMembersWidgetRepository(context, appLocaleDataSource, sharedPreferences, newMembersDataSource, searchCriteriaDataSource, globalNewsDataSource, updateIntentFabric), "Cannot return null from a non-@Nullable @Provides method");
    }
}
