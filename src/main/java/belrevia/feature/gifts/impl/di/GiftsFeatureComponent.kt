/*
 * Dagger singleton component that builds the gifts feature graph from GiftsFeatureDependencies and
 * the internal module, exposed as GiftsFeatureApi.
 */
package belrevia.feature.gifts.impl.di

import belrevia.feature.gifts.api.GiftsFeatureApi
import dagger.Component
import javax.inject.Singleton

@Singleton
@Component(
    dependencies = [GiftsFeatureDependencies::class],
    modules = [GiftsFeatureInternalModule::class]
)
abstract class GiftsFeatureComponent : GiftsFeatureApi {

    companion object {
        /**
         * Each call builds a fresh graph, so singletons are shared only within one returned
         * component.
         */
        fun create(
            dependencies: GiftsFeatureDependencies
        ): GiftsFeatureComponent {
            return DaggerGiftsFeatureComponent
                .builder()
                .giftsFeatureDependencies(dependencies)
                .build()
        }

    }
}
