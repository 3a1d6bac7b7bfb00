/*
 * Builds SmsRetrieverDataSourceImpl from a Context. Each get reads the context provider and calls
 * the constructor, giving a new data source per call. create wraps a provider, while newInstance
 * takes a context directly.
 */
package belrevia.feature.sms_retrieved.impl.data;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class SmsRetrieverDataSourceImpl_Factory implements Factory<SmsRetrieverDataSourceImpl> {
  private final Provider<Context> contextProvider;

  public SmsRetrieverDataSourceImpl_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public SmsRetrieverDataSourceImpl get() {
    // The context is fetched at call time, not when the factory is built.
    return newInstance(contextProvider.get());
  }

  public static SmsRetrieverDataSourceImpl_Factory create(Provider<Context> contextProvider) {
    return new SmsRetrieverDataSourceImpl_Factory(contextProvider);
  }

  public static SmsRetrieverDataSourceImpl newInstance(Context context) {
    return new SmsRetrieverDataSourceImpl(context);
  }
}
