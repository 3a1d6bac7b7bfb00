/*
 * Exposes UserPreferences_ by calling UserModule.provideUserPreferences, which takes no arguments,
 * so this factory holds only the module.
 */
package com.bratevan.net.di.appscope.module;

import com.bratevan.net.utils.prefs.UserPreferences_;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class UserModule_ProvideUserPreferencesFactory implements Factory<UserPreferences_> {
  private UserModule module;

  public UserModule_ProvideUserPreferencesFactory(UserModule module) {
    this.module = module;
  }

  @Override
  public UserPreferences_ get() {
    // Each get calls the module afresh, and any reuse of the preferences object is left to the
    // module or the component.
    return provideUserPreferences(module);
  }

  public static UserPreferences_ provideUserPreferences(UserModule instance) {
    // A null return fails at once with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideUserPreferences());
  }
}
