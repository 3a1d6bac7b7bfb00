/*
 * Fills UserComplaintFragment's bindingsFactory from UserComplainUIModule and from the
 * UserComplainComponent this graph depends on. The Builder collects the inputs, and build()
 * insists on the UI module and the complaint component before creating the component. Each
 * inject() call then takes the fragment, view-model transformer and news listener from the UI
 * module and the feature from the complaint component. It passes all four to the module's factory
 * method, so every call makes a new BindingsFactory.
 */
package com.bratevan.net.di.main.complain;

import com.bratevan.net.di.featuresscope.complain.UserComplainComponent;
import com.bratevan.net.presentation.main.common.complaint.UserComplaintFragment;

import belrevia.core.utils.di.general.FragmentModule;

import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;

/**
 * UserComplainUIComponent over UserComplainComponent: every binding is unscoped, so each inject
 * builds a new BindingsFactory (with its listener and transformer) around the fragment.
 */
@DaggerGenerated
public final class DaggerUserComplainUIComponent implements UserComplainUIComponent {
  private final UserComplainUIModule userComplainUIModule;

  private final UserComplainComponent userComplainComponent;

  /**
   * Reachable only through Builder.build(), which has already checked that both arguments were
   * set.
   */
  private DaggerUserComplainUIComponent(UserComplainUIModule userComplainUIModule,
      UserComplainComponent userComplainComponent) {
    this.userComplainUIModule = userComplainUIModule;
    this.userComplainComponent = userComplainComponent;
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public void inject(UserComplaintFragment fragment) {
    // The feature is whatever UserComplainComponent returns; a null from it throws a
    // NullPointerException here rather than reaching the factory. The arguments go in the order
    // fragment, feature, transformer, listener.
    fragment.bindingsFactory = userComplainUIModule.provideBindingsFactory(
        userComplainUIModule.provideFragment(),
        Preconditions.checkNotNullFromComponent(userComplainComponent.userComplaintFeature()),
        userComplainUIModule.provideViewModelTransformer(),
        userComplainUIModule.provideNewsListener());
  }

  public static final class Builder {
    private FragmentModule fragmentModule;

    private UserComplainUIModule userComplainUIModule;

    private UserComplainComponent userComplainComponent;

    private Builder() {
    }

    public Builder fragmentModule(FragmentModule fragmentModule) {
      // Each setter rejects null at once with a NullPointerException, so the error points at the
      // caller that passed it.
      this.fragmentModule = Preconditions.checkNotNull(fragmentModule);
      return this;
    }

    public Builder userComplainUIModule(UserComplainUIModule userComplainUIModule) {
      this.userComplainUIModule = Preconditions.checkNotNull(userComplainUIModule);
      return this;
    }

    public Builder userComplainComponent(UserComplainComponent userComplainComponent) {
      this.userComplainComponent = Preconditions.checkNotNull(userComplainComponent);
      return this;
    }

    public UserComplainUIComponent build() {
      // checkBuilderRequirement throws an IllegalStateException naming the class whose setter was
      // never called; unlike some modules, neither of these two falls back to a default.
      Preconditions.checkBuilderRequirement(userComplainUIModule, UserComplainUIModule.class);
      Preconditions.checkBuilderRequirement(userComplainComponent, UserComplainComponent.class);
      return new DaggerUserComplainUIComponent(userComplainUIModule, userComplainComponent);
    }
  }
}
