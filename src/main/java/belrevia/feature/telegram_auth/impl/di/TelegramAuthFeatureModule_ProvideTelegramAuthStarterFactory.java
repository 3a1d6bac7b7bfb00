/*
 * Wraps TelegramAuthFeatureModule's provideTelegramAuthStarter method as a Factory. get takes a
 * context from the provider and calls the module through the static proxy, which rejects a null
 * result. create builds the factory from a module and a context provider. Nothing is cached, so
 * each get produces whatever the module returns for that call.
 */
package belrevia.feature.telegram_auth.impl.di;

import android.content.Context;

import belrevia.feature.telegram_auth.api.TelegramAuthStarter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class TelegramAuthFeatureModule_ProvideTelegramAuthStarterFactory implements Factory<TelegramAuthStarter> {
  private final TelegramAuthFeatureModule module;

  private final Provider<Context> contextProvider;

  public TelegramAuthFeatureModule_ProvideTelegramAuthStarterFactory(
      TelegramAuthFeatureModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public TelegramAuthStarter get() {
    // The context is read on every call, so a provider that changes its value affects later
    // starters.
    return proxyProvideTelegramAuthStarter(module, contextProvider.get());
  }

  public static TelegramAuthFeatureModule_ProvideTelegramAuthStarterFactory create(
      TelegramAuthFeatureModule module, Provider<Context> contextProvider) {
    return new TelegramAuthFeatureModule_ProvideTelegramAuthStarterFactory(module, contextProvider);
  }

  public static TelegramAuthStarter proxyProvideTelegramAuthStarter(
      TelegramAuthFeatureModule instance, Context context) {
    // If the module returns null, this throws NullPointerException instead of passing null to
    // callers.
    return Preconditions.checkNotNullFromProvides(instance.provideTelegramAuthStarter(context));
  }
}
