/*
 * Sets the GlobalNewsDataSource on an SmsBroadcastReceiver that already exists, through its setter
 * rather than its constructor. injectMembers fetches a value from the provider on every call and
 * hands it to the static helper, which performs the assignment.
 */
package belrevia.feature.sms_retrieved.impl;

import belrevia.feature.app_events.api.domain.GlobalNewsDataSource;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
public final class SmsBroadcastReceiver_MembersInjector implements MembersInjector<SmsBroadcastReceiver> {
  private final Provider<GlobalNewsDataSource> globalNewsDataSourceProvider;

  public SmsBroadcastReceiver_MembersInjector(
      Provider<GlobalNewsDataSource> globalNewsDataSourceProvider) {
    this.globalNewsDataSourceProvider = globalNewsDataSourceProvider;
  }

  @Override
  public void injectMembers(SmsBroadcastReceiver instance) {
    injectGlobalNewsDataSource(instance, globalNewsDataSourceProvider.get());
  }
  /**
   * Usable directly by a caller that already has both objects. The value is passed to the setter
   * without a null check.
   */
  public static void injectGlobalNewsDataSource(SmsBroadcastReceiver instance,
      GlobalNewsDataSource globalNewsDataSource) {
    instance.setGlobalNewsDataSource(globalNewsDataSource);
  }
}
