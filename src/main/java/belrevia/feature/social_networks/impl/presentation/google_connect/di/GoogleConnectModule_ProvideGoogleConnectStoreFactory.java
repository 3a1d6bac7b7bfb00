/*
 * Static helper that calls the module's provide method for the store.
 * Preconditions.checkNotNullFromProvides throws if that method returns null, so a non-nullable
 * binding cannot inject null. The private constructor keeps the class from being instantiated.
 */
package belrevia.feature.social_networks.impl.presentation.google_connect.di;

import belrevia.feature.social_networks.api.google_connect_store.GoogleConnectStore;
import belrevia.feature.social_networks.api.google_connect_store.GoogleConnectStoreFactory;

import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;

/**
 * Dagger's factory of GoogleConnectModule.provideGoogleConnectStore (its generated output, written
 * by hand with the static member DaggerGoogleConnectComponent calls).
 */
@DaggerGenerated
public final class GoogleConnectModule_ProvideGoogleConnectStoreFactory {
  private GoogleConnectModule_ProvideGoogleConnectStoreFactory() {
  }

  public static GoogleConnectStore proxyProvideGoogleConnectStore(GoogleConnectModule instance,
      GoogleConnectStoreFactory factory) {
    return Preconditions.checkNotNullFromProvides(instance.provideGoogleConnectStore(factory));
  }
}
