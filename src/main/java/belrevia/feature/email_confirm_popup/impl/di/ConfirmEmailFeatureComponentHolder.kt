/*
 * Holds the lazily created component for the email confirmation popup feature, reached through
 * featureApi or getComponent once initialize has run. Reading it earlier throws from the !!
 * dereference.
 */
package belrevia.feature.email_confirm_popup.impl.di

import com.bratevan.module_injector.ComponentHolder
import belrevia.feature.email_confirm_popup.api.ConfirmEmailFeatureApi

internal object ConfirmEmailFeatureComponentHolder : ComponentHolder<
    ConfirmEmailFeatureApi,
    ConfirmEmailFeatureDependencies> {

    private var component: ConfirmEmailFeatureComponent? = null

    override val featureApi: ConfirmEmailFeatureApi
        get() = getComponent()

    fun getComponent(): ConfirmEmailFeatureComponent =
        component!!

    override fun initialize(dependencies: ConfirmEmailFeatureDependencies) {
        if (component == null) {
            synchronized(ConfirmEmailFeatureComponentHolder::class.java) {
                if (component == null) {
                    component = ConfirmEmailFeatureComponent.create(dependencies)
                }
            }
        }
    }

    /**
     * Returns the component right after ensuring it exists. Repeated calls return the stored
     * instance and ignore the new dependencies.
     */
    fun initializeAndGet(dependencies: ConfirmEmailFeatureDependencies): ConfirmEmailFeatureComponent {
        initialize(dependencies)
        return getComponent()
    }

    /**
     * Clears the stored component, so getComponent throws until the next initialize builds a fresh
     * one from the dependencies it receives.
     */
    fun reset() {
        component = null
    }
}
