/*
 * Supplies UnsetMessagesDataStore on top of AppDatabase. get() asks databaseProvider for the
 * database and passes it to AndroidModule.provideUnsetMessagesDataStore. This class keeps no
 * instance of its own, so whether the database is shared between stores depends on the AppDatabase
 * provider.
 */
package com.bratevan.net.di.appscope.module;

import belrevia.core.utils.database.AppDatabase;
import belrevia.core.utils.database.unsetmessages.UnsetMessagesDataStore;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AndroidModule_ProvideUnsetMessagesDataStoreFactory implements Factory<UnsetMessagesDataStore> {
  private final AndroidModule module;

  private final Provider<AppDatabase> databaseProvider;

  public AndroidModule_ProvideUnsetMessagesDataStoreFactory(AndroidModule module,
      Provider<AppDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public UnsetMessagesDataStore get() {
    // The database is resolved first and the store is built from it afterwards. If the database
    // provider throws, the module method is never called.
    return provideUnsetMessagesDataStore(module, databaseProvider.get());
  }

  public static UnsetMessagesDataStore provideUnsetMessagesDataStore(AndroidModule instance,
      AppDatabase database) {
    // checkNotNullFromProvides throws NullPointerException if the module hands back a null data
    // store.
    return Preconditions.checkNotNullFromProvides(instance.provideUnsetMessagesDataStore(database));
  }
}
