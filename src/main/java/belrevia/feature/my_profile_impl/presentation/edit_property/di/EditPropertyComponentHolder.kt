package belrevia.feature.my_profile_impl.presentation.edit_property.di

import android.content.Context
import belrevia.core.profile.api.domain.models.PropertyId
import belrevia.core.utils.di.general.componentDependencies
import belrevia.core.utils.di.general.doOnStoreLifecycleDestroy
import belrevia.core.utils.di.general.storeLifecycleKey

/**
 * The property rows' components, one a property for each activity (by the id of its store
 * lifecycle), so that a row's store outlives the screen's recreation; they are removed, and their
 * stores disposed, when the activity ends.
 */
object EditPropertyComponentHolder {

    private val components = mutableMapOf<Long, MutableMap<PropertyId, EditPropertyComponent>>()
    private val ids = mutableMapOf<String?, Long>()

    fun components(): MutableMap<Long, MutableMap<PropertyId, EditPropertyComponent>> = components

    fun get(context: Context, propertyId: PropertyId): Entry = Entry(context, propertyId)

    class Entry(private val context: Context, private val propertyId: PropertyId) {
        fun getComponent(): EditPropertyComponent {
            val key = context.storeLifecycleKey()
            val id = ids.getOrPut(key) { ids.size.toLong() + 1 }
            val forId = components.getOrPut(id) { mutableMapOf() }
            return forId.getOrPut(propertyId) {
                context.doOnStoreLifecycleDestroy(RemoveComponentAction(id, propertyId))
                EditPropertyComponent(
                    context.componentDependencies().getDependencies(EditPropertyDependencies::class.java) as EditPropertyDependencies
                )
            }
        }
    }
}
