/*
 * Gives ConfirmEmailFragment its BindingsFactory. create finds the feature's dependencies through
 * the fragment's context and gets the component from ConfirmEmailFeatureComponentHolder. inject
 * then builds the factory, which wires the bindings as it is made.
 */
package belrevia.feature.email_confirm_popup.impl.presentation.confirm_popup.di

import belrevia.core.utils.di.general.componentDependencies
import belrevia.feature.email_confirm_popup.impl.di.ConfirmEmailFeatureComponent
import belrevia.feature.email_confirm_popup.impl.di.ConfirmEmailFeatureComponentHolder
import belrevia.feature.email_confirm_popup.impl.di.ConfirmEmailFeatureDependencies
import belrevia.feature.email_confirm_popup.impl.presentation.confirm_popup.BindingsFactory
import belrevia.feature.email_confirm_popup.impl.presentation.confirm_popup.ConfirmEmailFragment

/**
 * Injects ConfirmEmailFragment from the feature's component, which the holder builds from the
 * app's ConfirmEmailFeatureDependencies on the popup's first screen.
 */
class ConfirmEmailUIInjector private constructor(private val component: ConfirmEmailFeatureComponent) {

    fun inject(fragment: ConfirmEmailFragment) {
        fragment.bindingsFactory = BindingsFactory(fragment, component.feature())
    }

    companion object {
        fun create(fragment: ConfirmEmailFragment): ConfirmEmailUIInjector {
            // requireContext throws if the fragment is not attached, so create must run after
            // attach. The cast throws if the registered dependencies are of another type.
            val dependencies = fragment.requireContext().componentDependencies()
                .getDependencies(ConfirmEmailFeatureDependencies::class.java) as ConfirmEmailFeatureDependencies
            return ConfirmEmailUIInjector(ConfirmEmailFeatureComponentHolder.initializeAndGet(dependencies))
        }
    }
}
