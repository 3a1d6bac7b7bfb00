/*
 * Returns AndroidModule's PopupStarter, taking no input besides the module.
 */
package com.bratevan.net.di.appscope.module;

import belrevia.feature.popups.api.domain.PopupStarter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class AndroidModule_ProvidePopupStarterFactory implements Factory<PopupStarter> {
  private AndroidModule module;

  public AndroidModule_ProvidePopupStarterFactory(AndroidModule module) {
    this.module = module;
  }

  @Override
  public PopupStarter get() {
    return providePopupStarter(module);
  }

  public static PopupStarter providePopupStarter(AndroidModule instance) {
    // Each call invokes the module again, and a null PopupStarter throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.providePopupStarter());
  }
}
