/*
 * Dagger's implementation of the SMS retriever component: the builder takes the dependencies,
 * which the component holds and reads the Context from whenever a data source is asked for.
 */
package belrevia.feature.sms_retrieved.impl.di;

import belrevia.feature.sms_retrieved.api.domain.SmsRetrieverDataSource;
import belrevia.feature.sms_retrieved.impl.data.SmsRetrieverDataSourceImpl_Factory;

import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;

/**
 * SmsRetrievedFeatureComponent over its dependencies: a new data source on each call.
 */
@DaggerGenerated
public final class DaggerSmsRetrievedFeatureComponent implements SmsRetrievedFeatureComponent {
  private final SmsRetrievedFeatureDependencies smsRetrievedFeatureDependencies;

  private DaggerSmsRetrievedFeatureComponent(SmsRetrievedFeatureDependencies smsRetrievedFeatureDependencies) {
    this.smsRetrievedFeatureDependencies = smsRetrievedFeatureDependencies;
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public SmsRetrieverDataSource getSmsRetrieverDataSource() {
    // No provider field caches the result, so each data source gets the Context the dependencies
    // give at that call; a null Context throws.
    return SmsRetrieverDataSourceImpl_Factory.newInstance(
        Preconditions.checkNotNullFromComponent(smsRetrievedFeatureDependencies.getContext()));
  }

  public static final class Builder {
    private SmsRetrievedFeatureDependencies smsRetrievedFeatureDependencies;

    private Builder() {
    }

    public Builder smsRetrievedFeatureDependencies(SmsRetrievedFeatureDependencies smsRetrievedFeatureDependencies) {
      // A null dependencies object fails at once.
      this.smsRetrievedFeatureDependencies = Preconditions.checkNotNull(smsRetrievedFeatureDependencies);
      return this;
    }

    public SmsRetrievedFeatureComponent build() {
      // build fails if the dependencies were never set.
      Preconditions.checkBuilderRequirement(smsRetrievedFeatureDependencies, SmsRetrievedFeatureDependencies.class);
      return new DaggerSmsRetrievedFeatureComponent(smsRetrievedFeatureDependencies);
    }
  }
}
