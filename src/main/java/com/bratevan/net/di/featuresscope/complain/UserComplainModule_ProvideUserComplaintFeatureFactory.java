/*
 * Supplies UserComplaintFeature to Dagger at the end of the complaint chain in this package. It
 * takes a SendUserComplaintFeatureRepositoryImpl from its provider and passes it to
 * UserComplainModule.provideUserComplaintFeature.
 */
package com.bratevan.net.di.featuresscope.complain;

import com.bratevan.net.data.main.complain.SendUserComplaintFeatureRepositoryImpl;
import com.bratevan.net.features.main.complaint.UserComplaintFeature;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class UserComplainModule_ProvideUserComplaintFeatureFactory implements Factory<UserComplaintFeature> {
  private UserComplainModule module;

  /**
   * Typed to the concrete implementation class, which matches what the repository factory in this
   * package produces.
   */
  private Provider<SendUserComplaintFeatureRepositoryImpl> sendUserComplaintFeatureRepositoryImplProvider;

  public UserComplainModule_ProvideUserComplaintFeatureFactory(UserComplainModule module,
      Provider<SendUserComplaintFeatureRepositoryImpl> sendUserComplaintFeatureRepositoryImplProvider) {
    this.module = module;
    this.sendUserComplaintFeatureRepositoryImplProvider = sendUserComplaintFeatureRepositoryImplProvider;
  }

  /**
   * Same as calling the constructor; no arguments are validated here.
   */
  public static UserComplainModule_ProvideUserComplaintFeatureFactory create(UserComplainModule module,
      Provider<SendUserComplaintFeatureRepositoryImpl> sendUserComplaintFeatureRepositoryImplProvider) {
    return new UserComplainModule_ProvideUserComplaintFeatureFactory(module, sendUserComplaintFeatureRepositoryImplProvider);
  }

  public static UserComplaintFeature proxyProvideUserComplaintFeature(UserComplainModule instance,
      SendUserComplaintFeatureRepositoryImpl sendUserComplaintFeatureRepositoryImpl) {
    // A null from the module method triggers a NullPointerException rather than being handed to
    // the caller.
    return Preconditions.checkNotNullFromProvides(instance.provideUserComplaintFeature(sendUserComplaintFeatureRepositoryImpl));
  }

  @Override
  public UserComplaintFeature get() {
    // Resolves the repository on every call before invoking the module; this factory keeps no
    // feature instance.
    return proxyProvideUserComplaintFeature(module, sendUserComplaintFeatureRepositoryImplProvider.get());
  }
}
