package com.bratevan.net.di.appscope.module;

import android.content.Context;

import com.github.terrakok.cicerone.Router;

import belrevia.core.network.api.member_spend_coins.MemberSpendCoinsApiService;
import belrevia.core.utils.DispatchersProvider;
import belrevia.core.utils.database.AppDatabase;
import belrevia.feature.app_events.api.AppEventsFeatureApi;
import belrevia.feature.my_profile_api.MyProfileFeatureApi;
import belrevia.feature.popups.api.PopupsFeatureApi;
import belrevia.feature.unlock_likes.impl.di.UnlockLikesDependencies;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UnlockLikesModule_ProvideUnlockLikesDependenciesFactory implements Factory<UnlockLikesDependencies> {
  private final UnlockLikesModule module;

  private final Provider<Context> contextProvider;

  private final Provider<MyProfileFeatureApi> myProfileApiProvider;

  private final Provider<AppEventsFeatureApi> appEventsApiProvider;

  private final Provider<MemberSpendCoinsApiService> memberSpendCoinsServiceProvider;

  private final Provider<DispatchersProvider> dispatchersProvider;

  private final Provider<AppDatabase> databaseProvider;

  private final Provider<PopupsFeatureApi> popupsApiProvider;

  private final Provider<Router> routerProvider;

  /**
   * Parameters are stored one-to-one with no checks. A null provider is only noticed when get()
   * calls it.
   */
  public UnlockLikesModule_ProvideUnlockLikesDependenciesFactory(UnlockLikesModule module,
      Provider<Context> contextProvider, Provider<MyProfileFeatureApi> myProfileApiProvider,
      Provider<AppEventsFeatureApi> appEventsApiProvider,
      Provider<MemberSpendCoinsApiService> memberSpendCoinsServiceProvider,
      Provider<DispatchersProvider> dispatchersProvider, Provider<AppDatabase> databaseProvider,
      Provider<PopupsFeatureApi> popupsApiProvider, Provider<Router> routerProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.myProfileApiProvider = myProfileApiProvider;
    this.appEventsApiProvider = appEventsApiProvider;
    this.memberSpendCoinsServiceProvider = memberSpendCoinsServiceProvider;
    this.dispatchersProvider = dispatchersProvider;
    this.databaseProvider = databaseProvider;
    this.popupsApiProvider = popupsApiProvider;
    this.routerProvider = routerProvider;
  }

  @Override
  public UnlockLikesDependencies get() {
    // Arguments are evaluated left to right, so the eight providers are asked from contextProvider
    // through routerProvider before the module runs. If any provider throws, the later providers
    // are not asked and the module is not called.
    return provideUnlockLikesDependencies(module, contextProvider.get(), myProfileApiProvider.get(), appEventsApiProvider.get(), memberSpendCoinsServiceProvider.get(), dispatchersProvider.get(), databaseProvider.get(), popupsApiProvider.get(), routerProvider.get());
  }

  public static UnlockLikesModule_ProvideUnlockLikesDependenciesFactory create(
      UnlockLikesModule module, Provider<Context> contextProvider,
      Provider<MyProfileFeatureApi> myProfileApiProvider,
      Provider<AppEventsFeatureApi> appEventsApiProvider,
      Provider<MemberSpendCoinsApiService> memberSpendCoinsServiceProvider,
      Provider<DispatchersProvider> dispatchersProvider, Provider<AppDatabase> databaseProvider,
      Provider<PopupsFeatureApi> popupsApiProvider, Provider<Router> routerProvider) {
    return new UnlockLikesModule_ProvideUnlockLikesDependenciesFactory(module, contextProvider, myProfileApiProvider, appEventsApiProvider, memberSpendCoinsServiceProvider, dispatchersProvider, databaseProvider, popupsApiProvider, routerProvider);
  }

  /**
   * Static counterpart of get() that takes the providers directly. A caller can get one
   * UnlockLikesDependencies this way without creating a factory object.
   */
  public static UnlockLikesDependencies provideInstance(
      UnlockLikesModule module, Provider<Context> contextProvider,
      Provider<MyProfileFeatureApi> myProfileApiProvider,
      Provider<AppEventsFeatureApi> appEventsApiProvider,
      Provider<MemberSpendCoinsApiService> memberSpendCoinsServiceProvider,
      Provider<DispatchersProvider> dispatchersProvider, Provider<AppDatabase> databaseProvider,
      Provider<PopupsFeatureApi> popupsApiProvider, Provider<Router> routerProvider) {
    return provideUnlockLikesDependencies(module, contextProvider.get(), myProfileApiProvider.get(), appEventsApiProvider.get(), memberSpendCoinsServiceProvider.get(), dispatchersProvider.get(), databaseProvider.get(), popupsApiProvider.get(), routerProvider.get());
  }

  public static UnlockLikesDependencies provideUnlockLikesDependencies(UnlockLikesModule instance,
      Context context, MyProfileFeatureApi myProfileApi, AppEventsFeatureApi appEventsApi,
      MemberSpendCoinsApiService memberSpendCoinsService, DispatchersProvider dispatchersProvider,
      AppDatabase database, PopupsFeatureApi popupsApi, Router router) {
    // The module's return value goes through checkNotNull. A null result becomes a
    // NullPointerException with this message instead of reaching whoever asked for the
    // dependencies.
    return Preconditions.checkNotNull(instance.provideUnlockLikesDependencies(context, myProfileApi, appEventsApi, memberSpendCoinsService, dispatchersProvider, database, popupsApi, router), "Cannot return null from a non-@Nullable @Provides method");
  }
}
