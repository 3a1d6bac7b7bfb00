/*
 * Supplies NewMembersWidgetDependencies to Dagger by delegating to
 * AndroidModule.provideNewMembersWidgetDependencies. The factory holds the module and five
 * Providers, one per argument: context, network API, search criteria API, events API and locale
 * API. get() passes them to provideInstance, which resolves each Provider and hands the values to
 * the proxy method; the proxy calls the module and rejects a null result. Nothing is cached here,
 * so every get() resolves all five providers again and calls the module method again.
 */
package com.bratevan.net.di.appscope.module;

import android.content.Context;

import belrevia.core.network.api.CoreNetworkApi;
import belrevia.feature.app_events.api.AppEventsFeatureApi;
import belrevia.feature.change_app_locale.api.AppLocaleFeatureApi;
import belrevia.feature.search_criteria.api.SearchCriteriaFeatureApi;
import belrevia.widget.new_members.impl.di.NewMembersWidgetDependencies;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AndroidModule_ProvideNewMembersWidgetDependenciesFactory implements
        Factory<NewMembersWidgetDependencies> {
    private final AndroidModule module;

    private final Provider<Context> contextProvider;

    private final Provider<CoreNetworkApi> coreNetworkApiProvider;

    /**
     * Unlike the favorite-members widget factory, this one also needs the search criteria API,
     * passed third.
     */
    private final Provider<SearchCriteriaFeatureApi> searchCriteriaApiProvider;

    private final Provider<AppEventsFeatureApi> appEventsApiProvider;

    private final Provider<AppLocaleFeatureApi> appLocaleApiProvider;

    public AndroidModule_ProvideNewMembersWidgetDependenciesFactory(AndroidModule module,
            Provider<Context> contextProvider, Provider<CoreNetworkApi> coreNetworkApiProvider,
            Provider<SearchCriteriaFeatureApi> searchCriteriaApiProvider,
            Provider<AppEventsFeatureApi> appEventsApiProvider,
            Provider<AppLocaleFeatureApi> appLocaleApiProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.coreNetworkApiProvider = coreNetworkApiProvider;
        this.searchCriteriaApiProvider = searchCriteriaApiProvider;
        this.appEventsApiProvider = appEventsApiProvider;
        this.appLocaleApiProvider = appLocaleApiProvider;
    }

    @Override
    public NewMembersWidgetDependencies get() {
        // Each call builds a result anew; this class keeps no instance between calls.
        return provideInstance(module, contextProvider, coreNetworkApiProvider, searchCriteriaApiProvider, appEventsApiProvider, appLocaleApiProvider);
    }

    public static AndroidModule_ProvideNewMembersWidgetDependenciesFactory create(
            AndroidModule module, Provider<Context> contextProvider,
            Provider<CoreNetworkApi> coreNetworkApiProvider,
            Provider<SearchCriteriaFeatureApi> searchCriteriaApiProvider,
            Provider<AppEventsFeatureApi> appEventsApiProvider,
            Provider<AppLocaleFeatureApi> appLocaleApiProvider) {
        // Only wraps the given module and providers; no provider is resolved until get().
        return new AndroidModule_ProvideNewMembersWidgetDependenciesFactory(module, contextProvider, coreNetworkApiProvider, searchCriteriaApiProvider, appEventsApiProvider, appLocaleApiProvider);
    }

    public static NewMembersWidgetDependencies provideInstance(AndroidModule module,
            Provider<Context> contextProvider, Provider<CoreNetworkApi> coreNetworkApiProvider,
            Provider<SearchCriteriaFeatureApi> searchCriteriaApiProvider,
            Provider<AppEventsFeatureApi> appEventsApiProvider,
            Provider<AppLocaleFeatureApi> appLocaleApiProvider) {
        // Providers are resolved in parameter order (context, network API, search criteria API,
        // events API, locale API) before the module is called, so an exception thrown by one stops
        // the later ones.
        return proxyProvideNewMembersWidgetDependencies(module, contextProvider.get(), coreNetworkApiProvider.get(), searchCriteriaApiProvider.get(), appEventsApiProvider.get(), appLocaleApiProvider.get());
    }

    public static NewMembersWidgetDependencies proxyProvideNewMembersWidgetDependencies(
            AndroidModule instance, Context context, CoreNetworkApi coreNetworkApi,
            SearchCriteriaFeatureApi searchCriteriaApi, AppEventsFeatureApi appEventsApi,
            AppLocaleFeatureApi appLocaleApi) {
        // checkNotNull throws a NullPointerException with this message if the module returns null,
        // so a caller never receives null.
        return Preconditions.checkNotNull(instance.provideNewMembersWidgetDependencies(context, coreNetworkApi, searchCriteriaApi, appEventsApi, appLocaleApi), "Cannot return null from a non-@Nullable @Provides method");
    }
}
