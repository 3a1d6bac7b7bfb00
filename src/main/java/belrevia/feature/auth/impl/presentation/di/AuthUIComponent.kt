package belrevia.feature.auth.impl.presentation.di

import belrevia.feature.auth.impl.di.AuthFeatureComponent
import belrevia.feature.auth.impl.presentation.AuthFragment
import dagger.Component

/**
 * One per AuthFragment instance, over the auth feature's component.
 */
@Component(
    modules = [AuthUIModule::class],
    dependencies = [AuthFeatureComponent::class],
)
interface AuthUIComponent {
    fun inject(fragment: AuthFragment)
}
