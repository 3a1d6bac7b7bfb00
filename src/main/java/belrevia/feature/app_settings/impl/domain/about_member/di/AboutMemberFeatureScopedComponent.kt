/*
 * Holds the feature component: createComponent with dependencies stores them, then returns get();
 * the no-argument override builds the Dagger component from the stored value, so it throws a
 * NullPointerException if none is set.
 */
package belrevia.feature.app_settings.impl.domain.about_member.di

import belrevia.core.utils.di.general.ScopedComponent

import io.reactivex.disposables.Disposable

internal object AboutMemberFeatureScopedComponent :
    ScopedComponent<AboutMemberFeatureComponent>() {

    private var dependencies: AboutMemberFeatureDependencies? = null

    fun createComponent(aboutMemberFeatureDependencies: AboutMemberFeatureDependencies): AboutMemberFeatureComponent {
        dependencies = aboutMemberFeatureDependencies
        return get()
    }

    override fun createComponent(): AboutMemberFeatureComponent {
        return DaggerAboutMemberFeatureComponent.builder()
            .aboutMemberFeatureDependencies(dependencies!!).build()
    }

    /**
     * AboutMemberFeature is itself a Disposable and the only one returned for the component.
     */
    override fun AboutMemberFeatureComponent.disposables(): Array<Disposable> {
        return arrayOf(aboutMemberFeature)
    }

    /**
     * Clears the stored dependencies before the base release, so a later build needs
     * createComponent with dependencies again.
     */
    override fun release() {
        dependencies = null
        super.release()
    }
}
