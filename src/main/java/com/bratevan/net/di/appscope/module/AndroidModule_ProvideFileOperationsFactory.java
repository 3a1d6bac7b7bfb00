/*
 * Builds FileOperations by passing the current Context from its provider to AndroidModule on every
 * get(). A null result is rejected with an exception.
 */
package com.bratevan.net.di.appscope.module;

import android.content.Context;

import belrevia.core.utils.domain.FileOperations;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class AndroidModule_ProvideFileOperationsFactory implements Factory<FileOperations> {
  private AndroidModule module;

  private Provider<Context> contextProvider;

  public AndroidModule_ProvideFileOperationsFactory(AndroidModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public FileOperations get() {
    // No caching: each call fetches a Context and asks the module for a new FileOperations.
    return provideFileOperations(module, contextProvider.get());
  }

  public static FileOperations provideFileOperations(AndroidModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideFileOperations(context));
  }
}
