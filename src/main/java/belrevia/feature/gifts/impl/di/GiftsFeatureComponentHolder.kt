/*
 * Keeps one gifts component per store-lifecycle key. It creates the component on the first request
 * for a key and, when that lifecycle is destroyed, drops it from the map and disposes its random
 * gift store.
 */
package belrevia.feature.gifts.impl.di

import android.content.Context
import android.util.Log
import belrevia.core.utils.di.general.componentDependencies
import belrevia.core.utils.di.general.doOnStoreLifecycleDestroy
import belrevia.core.utils.di.general.storeLifecycleKey

internal object GiftsFeatureComponentHolder {

    private var components = HashMap<String, GiftsFeatureComponent>()

    fun getOrCreateComponent(context: Context): GiftsFeatureComponent {

        // The !! throws if the context has no store lifecycle key, so callers must pass a context
        // tied to one.
        val key = context.storeLifecycleKey()!!

        Log.e("GiftsFeatureComponentHolder", "key $key")

        // The check and insert share one class-level lock, so concurrent calls with the same key
        // get a single component and register only one destroy callback.
        return synchronized(GiftsFeatureComponentHolder::class.java) {
            if (components[key] == null) {
                Log.e("GiftsFeatureComponentHolder", "components == null")
                components[key] = GiftsFeatureComponent.create(
                    context.componentDependencies()
                        .getDependencies(GiftsFeatureDependencies::class.java) as GiftsFeatureDependencies,
                )

                // Release the component together with the owning store lifecycle
                context.doOnStoreLifecycleDestroy {
                    releaseComponent(key)
                }
            } else {
                Log.e("GiftsFeatureComponentHolder", "components != null")
            }

            // The entry was just checked or inserted under this lock, so the cast finds a
            // component.
            components[key] as GiftsFeatureComponent
        }
    }

    /**
     * Removal is locked but dispose runs outside the lock, and a repeated release for the same key
     * finds nothing and does nothing.
     */
    private fun releaseComponent(key: String) {
        val component = synchronized(GiftsFeatureComponentHolder::class.java) {
            components.remove(key)
        }
        component
            ?.randomGiftStore()
            ?.dispose()
    }
}
