/*
 * Keeps one GoogleConnectComponent per store lifecycle key. Each component is built lazily from
 * dependencies found through the context, and is torn down, with its store disposed, when that
 * lifecycle is destroyed.
 */
package belrevia.feature.social_networks.impl.presentation.google_connect.di

import android.content.Context
import belrevia.core.utils.di.general.componentDependencies
import belrevia.core.utils.di.general.doOnStoreLifecycleDestroy
import belrevia.core.utils.di.general.storeLifecycleKey

internal object GoogleConnectComponentHolder {

    private var components: MutableMap<String, GoogleConnectComponent> = hashMapOf()

    private fun clearComponent(key: String) {
        components[key]?.store?.dispose()
        components.remove(key)
    }

    fun getComponent(
        context: Context,
    ): GoogleConnectComponent {
        // Throws if the context has no lifecycle key.
        val key = context.storeLifecycleKey()!!
        synchronized(this::class.java) {
            if (components[key] == null) {
                val componentDependencies = context.componentDependencies()
                    .getDependencies(GoogleConnectDependencies::class.java) as GoogleConnectDependencies
                components[key] = GoogleConnectComponent.create(componentDependencies)
                // Registered only when the component is created, so each key gets one cleanup
                // callback, which disposes the store before removing the entry.
                context.doOnStoreLifecycleDestroy { clearComponent(key) }
            }
        }
        return components[key] as GoogleConnectComponent
    }

}
