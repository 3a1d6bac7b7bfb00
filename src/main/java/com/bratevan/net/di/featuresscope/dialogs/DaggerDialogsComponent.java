/*
 * Builds the dialogs feature from DialogsModule and AppComponent on first use and keeps it. The
 * DoubleCheck lambda passes the chat list service, made from the core network, together with the
 * app's news source into DialogsFeature. dialogsFeature() and dialogsDisposable() both return that
 * one instance. Instances come only from Builder, which requires both parts.
 */
package com.bratevan.net.di.featuresscope.dialogs;

import com.bratevan.net.di.appscope.component.AppComponent;
import com.bratevan.net.features.main.dialogs.DialogsFeature;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import io.reactivex.disposables.Disposable;

/**
 * DialogsComponent over AppComponent: the feature is made once per component.
 */
@DaggerGenerated
public final class DaggerDialogsComponent implements DialogsComponent {
  private final Provider<DialogsFeature> dialogsFeatureProvider;

  private DaggerDialogsComponent(DialogsModule module, AppComponent appComponent) {
    // checkNotNullFromProvides throws if a module method returns null, and
    // checkNotNullFromComponent does the same for AppComponent getters. Both checks run on first
    // access, not at build().
    this.dialogsFeatureProvider = DoubleCheck.provider(() -> Preconditions.checkNotNullFromProvides(
        module.provideDialogsFeature(
            Preconditions.checkNotNullFromProvides(module.provideChatListApiService(
                Preconditions.checkNotNullFromComponent(appComponent.coreNetworkApi()))),
            Preconditions.checkNotNullFromComponent(appComponent.globalNewsDataSource()))));
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public DialogsFeature dialogsFeature() {
    // The first call of either accessor builds the feature.
    return dialogsFeatureProvider.get();
  }

  @Override
  public Disposable dialogsDisposable() {
    // Same object as dialogsFeature(), so disposing it disposes the feature.
    return dialogsFeatureProvider.get();
  }

  /**
   * Setters refuse null; build() throws IllegalStateException if either part is missing.
   */
  public static final class Builder {
    private DialogsModule dialogsModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder dialogsModule(DialogsModule dialogsModule) {
      this.dialogsModule = Preconditions.checkNotNull(dialogsModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public DialogsComponent build() {
      Preconditions.checkBuilderRequirement(dialogsModule, DialogsModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerDialogsComponent(dialogsModule, appComponent);
    }
  }
}
