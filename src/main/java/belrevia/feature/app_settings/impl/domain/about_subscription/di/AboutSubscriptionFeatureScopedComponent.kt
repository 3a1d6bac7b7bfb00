/*
 * Keeps the about-subscription component for its scope: attach stores the dependencies and returns
 * get(), createComponent builds the Dagger graph from them, and release clears them before the
 * base release.
 */
package belrevia.feature.app_settings.impl.domain.about_subscription.di

import belrevia.core.utils.di.general.ScopedComponent

import io.reactivex.disposables.Disposable

internal object AboutSubscriptionFeatureScopedComponent : ScopedComponent<AboutSubscriptionFeatureComponent>() {

    private var dependencies: AboutSubscriptionFeatureDependencies? = null

    override fun release() {
        dependencies = null
        super.release()
    }

    /**
     * Needs attach to have set dependencies first; otherwise the !! throws.
     */
    override fun createComponent(): AboutSubscriptionFeatureComponent = DaggerAboutSubscriptionFeatureComponent.builder()
        .aboutSubscriptionFeatureDependencies(dependencies!!)
        .build()

    /**
     * Hands the component's feature to the base class as its disposable.
     */
    override fun AboutSubscriptionFeatureComponent.disposables(): Array<Disposable> = arrayOf(getFeature())

    fun attach(aboutSubscriptionFeatureDependencies: AboutSubscriptionFeatureDependencies): AboutSubscriptionFeatureComponent {
        this.dependencies = aboutSubscriptionFeatureDependencies
        return get()
    }
}
