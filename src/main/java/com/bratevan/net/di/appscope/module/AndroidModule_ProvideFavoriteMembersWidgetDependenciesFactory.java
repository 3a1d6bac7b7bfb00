/*
 * Supplies FavoriteMembersWidgetDependencies to Dagger by delegating to
 * AndroidModule.provideFavoriteMembersWidgetDependencies. The factory holds the module and one
 * Provider per argument. get() passes them to provideInstance, which resolves each Provider and
 * hands the values to the proxy method; the proxy calls the module and rejects a null result.
 * Nothing is cached here, so every get() resolves the providers again and calls the module method
 * again.
 */
package com.bratevan.net.di.appscope.module;

import android.content.Context;

import belrevia.core.network.api.CoreNetworkApi;
import belrevia.feature.app_events.api.AppEventsFeatureApi;
import belrevia.feature.change_app_locale.api.AppLocaleFeatureApi;
import belrevia.feature.widget_favorite_members.impl.di.FavoriteMembersWidgetDependencies;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AndroidModule_ProvideFavoriteMembersWidgetDependenciesFactory implements
        Factory<FavoriteMembersWidgetDependencies> {
    private final AndroidModule module;

    /**
     * One provider per argument of the module method, kept in the order of its parameters.
     */
    private final Provider<Context> contextProvider;

    private final Provider<CoreNetworkApi> coreNetworkApiProvider;

    private final Provider<AppEventsFeatureApi> appEventsApiProvider;

    private final Provider<AppLocaleFeatureApi> appLocaleApiProvider;

    public AndroidModule_ProvideFavoriteMembersWidgetDependenciesFactory(AndroidModule module,
            Provider<Context> contextProvider, Provider<CoreNetworkApi> coreNetworkApiProvider,
            Provider<AppEventsFeatureApi> appEventsApiProvider,
            Provider<AppLocaleFeatureApi> appLocaleApiProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.coreNetworkApiProvider = coreNetworkApiProvider;
        this.appEventsApiProvider = appEventsApiProvider;
        this.appLocaleApiProvider = appLocaleApiProvider;
    }

    @Override
    public FavoriteMembersWidgetDependencies get() {
        // Each call builds a result anew; this class keeps no instance between calls.
        return provideInstance(module, contextProvider, coreNetworkApiProvider, appEventsApiProvider, appLocaleApiProvider);
    }

    public static AndroidModule_ProvideFavoriteMembersWidgetDependenciesFactory create(
            AndroidModule module, Provider<Context> contextProvider,
            Provider<CoreNetworkApi> coreNetworkApiProvider,
            Provider<AppEventsFeatureApi> appEventsApiProvider,
            Provider<AppLocaleFeatureApi> appLocaleApiProvider) {
        // Only wraps the given module and providers; no provider is resolved until get().
        return new AndroidModule_ProvideFavoriteMembersWidgetDependenciesFactory(module, contextProvider, coreNetworkApiProvider, appEventsApiProvider, appLocaleApiProvider);
    }

    public static FavoriteMembersWidgetDependencies provideInstance(AndroidModule module,
            Provider<Context> contextProvider, Provider<CoreNetworkApi> coreNetworkApiProvider,
            Provider<AppEventsFeatureApi> appEventsApiProvider,
            Provider<AppLocaleFeatureApi> appLocaleApiProvider) {
        // Providers are resolved in parameter order (context, network API, events API, locale API)
        // before the module is called.
        return proxyProvideFavoriteMembersWidgetDependencies(module, contextProvider.get(), coreNetworkApiProvider.get(), appEventsApiProvider.get(), appLocaleApiProvider.get());
    }

    public static FavoriteMembersWidgetDependencies proxyProvideFavoriteMembersWidgetDependencies(
            AndroidModule instance, Context context, CoreNetworkApi coreNetworkApi,
            AppEventsFeatureApi appEventsApi, AppLocaleFeatureApi appLocaleApi) {
        // checkNotNull throws a NullPointerException with this message if the module returns null,
        // so a caller never receives null.
        return Preconditions.checkNotNull(instance.provideFavoriteMembersWidgetDependencies(context, coreNetworkApi, appEventsApi, appLocaleApi), "Cannot return null from a non-@Nullable @Provides method");
    }
}
