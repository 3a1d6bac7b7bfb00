/*
 * Creates EventTrackerDataSourceImpl, which needs only an Android Context: get reads the context
 * provider and hands the value to newInstance, which calls the constructor, so every get returns a
 * new instance.
 */
package belrevia.feature.event_logging.impl.data;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class EventTrackerDataSourceImpl_Factory implements Factory<EventTrackerDataSourceImpl> {
  private final Provider<Context> contextProvider;

  public EventTrackerDataSourceImpl_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public EventTrackerDataSourceImpl get() {
    // The context is fetched on each call rather than once at construction.
    return newInstance(contextProvider.get());
  }

  public static EventTrackerDataSourceImpl_Factory create(Provider<Context> contextProvider) {
    return new EventTrackerDataSourceImpl_Factory(contextProvider);
  }

  public static EventTrackerDataSourceImpl newInstance(Context context) {
    return new EventTrackerDataSourceImpl(context);
  }
}
