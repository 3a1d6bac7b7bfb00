package belrevia.feature.auth.impl.presentation.di

import belrevia.feature.auth.impl.di.AuthFeatureComponentHolder
import belrevia.feature.auth.impl.presentation.AuthFragment

object AuthUIInjector {

    /**
     * A new UI component for each fragment; the feature component (and LoginFeature) is shared
     * until AuthFeatureComponentHolder.destroy.
     */
    fun getInjector(fragment: AuthFragment): AuthUIComponent =
        DaggerAuthUIComponent.builder()
            .authFeatureComponent(AuthFeatureComponentHolder.component)
            .authUIModule(AuthUIModule(fragment))
            .build()
}
