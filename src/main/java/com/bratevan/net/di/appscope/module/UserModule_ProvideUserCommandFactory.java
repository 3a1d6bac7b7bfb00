/*
 * Supplies UserCommand directly from UserModule.provideUserCommand, which needs no input besides
 * the module instance.
 */
package com.bratevan.net.di.appscope.module;

import com.bratevan.net.utils.command.UserCommand;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class UserModule_ProvideUserCommandFactory implements Factory<UserCommand> {
  private UserModule module;

  public UserModule_ProvideUserCommandFactory(UserModule module) {
    this.module = module;
  }

  @Override
  public UserCommand get() {
    // With no providers involved, each call simply invokes the module method again, and whether
    // that yields a new UserCommand depends on the module.
    return provideUserCommand(module);
  }

  public static UserCommand provideUserCommand(UserModule instance) {
    // A null from the module throws a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideUserCommand());
  }
}
