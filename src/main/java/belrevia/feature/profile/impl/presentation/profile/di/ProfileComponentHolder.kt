package belrevia.feature.profile.impl.presentation.profile.di

import android.content.Context

/**
 * Keeps one profile component (and so one store) while a profile screen is open.
 */
object ProfileComponentHolder {

    private var component: ProfileComponent? = null

    fun getComponent(context: Context, dependencies: ProfileDependencies): ProfileComponent =
        synchronized(ProfileComponentHolder::class.java) {
            component ?: DaggerProfileComponent.builder()
                .setDependencies(dependencies)
                .build()
                .also { component = it }
        }

    /**
     * Disposes the store; the next screen gets a new component.
     */
    fun releaseComponent() {
        synchronized(ProfileComponentHolder::class.java) {
            component?.getProfileStore()?.dispose()
            component = null
        }
    }
}
