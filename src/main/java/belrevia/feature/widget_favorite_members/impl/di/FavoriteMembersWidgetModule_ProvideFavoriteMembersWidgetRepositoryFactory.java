/*
 * Supplies a FavoriteMembersWidgetRepository to Dagger by delegating to
 * FavoriteMembersWidgetModule.provideFavoriteMembersWidgetRepository. An instance holds the module
 * and six providers, and get() passes them to provideInstance. provideInstance pulls one value
 * from each provider and hands the values to provideRepository. provideRepository calls the module
 * method and rejects a null result. The static create and provide methods let callers build the
 * factory or a repository without an existing instance.
 */
package belrevia.feature.widget_favorite_members.impl.di;

import android.content.Context;
import android.content.SharedPreferences;

import belrevia.feature.app_events.api.domain.GlobalNewsDataSource;
import belrevia.feature.change_app_locale.api.domain.AppLocaleDataSource;
import belrevia.feature.widget_favorite_members.api.FavoriteMembersWidgetUpdateIntentFabric;
import belrevia.feature.widget_favorite_members.impl.domain.FavoriteMembersWidgetDataSource;
import belrevia.feature.widget_favorite_members.impl.domain.FavoriteMembersWidgetRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * The factory keeps no result between calls: every get() asks each provider again and calls the
 * module method again.
 */
public final class FavoriteMembersWidgetModule_ProvideFavoriteMembersWidgetRepositoryFactory implements Factory<FavoriteMembersWidgetRepository> {
    /**
     * Providers are stored unresolved, so no context or data source is looked up until a
     * repository is requested.
     */
    private final Provider<Context> contextProvider;

    private final Provider<AppLocaleDataSource> appLocaleDataSourceProvider;

    private final Provider<SharedPreferences> sharedPreferencesProvider;

    private final Provider<FavoriteMembersWidgetDataSource> favoriteMembersDataSourceProvider;

    private final Provider<GlobalNewsDataSource> globalNewsDataSourceProvider;

    private final Provider<FavoriteMembersWidgetUpdateIntentFabric> updateIntentFabricProvider;

    /**
     * Stored without a null check, so a null module only fails later, when provideRepository
     * dereferences it during get().
     */
    private final FavoriteMembersWidgetModule module;

    /**
     * Only stores its arguments; no provider is called and no argument is checked here.
     */
    public FavoriteMembersWidgetModule_ProvideFavoriteMembersWidgetRepositoryFactory(
            FavoriteMembersWidgetModule module,
            Provider<Context> contextProvider,
            Provider<AppLocaleDataSource> appLocaleDataSourceProvider,
            Provider<SharedPreferences> sharedPreferencesProvider,
            Provider<FavoriteMembersWidgetDataSource> favoriteMembersDataSourceProvider,
            Provider<GlobalNewsDataSource> globalNewsDataSourceProvider,
            Provider<FavoriteMembersWidgetUpdateIntentFabric> updateIntentFabricProvider) {
        this.contextProvider = contextProvider;
        this.appLocaleDataSourceProvider = appLocaleDataSourceProvider;
        this.sharedPreferencesProvider = sharedPreferencesProvider;
        this.favoriteMembersDataSourceProvider = favoriteMembersDataSourceProvider;
        this.globalNewsDataSourceProvider = globalNewsDataSourceProvider;
        this.updateIntentFabricProvider = updateIntentFabricProvider;
        this.module = module;
    }

    @Override
    public FavoriteMembersWidgetRepository get() {
        // Arguments follow provideInstance's parameter order; every provider has a different type,
        // so a mismatched order would not compile.
        return provideInstance(this.module, this.contextProvider, this.appLocaleDataSourceProvider, this.sharedPreferencesProvider, this.favoriteMembersDataSourceProvider, this.globalNewsDataSourceProvider, this.updateIntentFabricProvider);
    }

    /**
     * Same as calling the constructor; it adds no checks and no caching.
     */
    public static FavoriteMembersWidgetModule_ProvideFavoriteMembersWidgetRepositoryFactory create(FavoriteMembersWidgetModule module,
            Provider<Context> contextProvider,
            Provider<AppLocaleDataSource> appLocaleDataSourceProvider,
            Provider<SharedPreferences> sharedPreferencesProvider,
            Provider<FavoriteMembersWidgetDataSource> favoriteMembersDataSourceProvider,
            Provider<GlobalNewsDataSource> globalNewsDataSourceProvider,
            Provider<FavoriteMembersWidgetUpdateIntentFabric> updateIntentFabricProvider) {
        return new FavoriteMembersWidgetModule_ProvideFavoriteMembersWidgetRepositoryFactory(module, contextProvider, appLocaleDataSourceProvider, sharedPreferencesProvider, favoriteMembersDataSourceProvider, globalNewsDataSourceProvider, updateIntentFabricProvider);
    }

    public static FavoriteMembersWidgetRepository provideInstance(FavoriteMembersWidgetModule module,
            Provider<Context> contextProvider,
            Provider<AppLocaleDataSource> appLocaleDataSourceProvider,
            Provider<SharedPreferences> sharedPreferencesProvider,
            Provider<FavoriteMembersWidgetDataSource> favoriteMembersDataSourceProvider,
            Provider<GlobalNewsDataSource> globalNewsDataSourceProvider,
            Provider<FavoriteMembersWidgetUpdateIntentFabric> updateIntentFabricProvider) {
        // Each provider is read once, in parameter order; if one throws, the providers after it
        // are not called and no repository is built.
        Context context = contextProvider.get();
        AppLocaleDataSource appLocaleDataSource = appLocaleDataSourceProvider.get();
        SharedPreferences sharedPreferences = sharedPreferencesProvider.get();
        FavoriteMembersWidgetDataSource favoriteMembersDataSource = favoriteMembersDataSourceProvider.get();
        GlobalNewsDataSource globalNewsDataSource = globalNewsDataSourceProvider.get();
        FavoriteMembersWidgetUpdateIntentFabric updateIntentFabric = updateIntentFabricProvider.get();
        // Resolved values go to the module exactly as received, so a null from any provider is
        // passed through unchanged rather than rejected here.
        return provideRepository(module, context, appLocaleDataSource, sharedPreferences, favoriteMembersDataSource, globalNewsDataSource, updateIntentFabric);
    }

    public static FavoriteMembersWidgetRepository provideRepository(FavoriteMembersWidgetModule instance,
            Context context, AppLocaleDataSource appLocaleDataSource,
            SharedPreferences sharedPreferences,
            FavoriteMembersWidgetDataSource favoriteMembersDataSource,
            GlobalNewsDataSource globalNewsDataSource,
            FavoriteMembersWidgetUpdateIntentFabric updateIntentFabric) {
        // Only the result is checked: a null return makes Preconditions.checkNotNull throw
        // NullPointerException with this message, so get() never hands out null.
        return Preconditions.checkNotNull(instance.provideFavoriteMembersWidgetRepository(context, appLocaleDataSource, sharedPreferences, favoriteMembersDataSource, globalNewsDataSource, updateIntentFabric), "Cannot return null from a non-@Nullable @Provides method");
    }
}
