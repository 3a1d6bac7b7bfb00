package belrevia.feature.my_profile_impl.presentation.edit_property.di

import belrevia.core.profile.api.domain.models.PropertyId

class RemoveComponentAction(
    private val id: Long,
    private val propertyId: PropertyId
) : () -> Unit {
    override fun invoke() {
        // Throws if no component map is registered for this id; a missing property entry does
        // nothing.
        val actualComponents = EditPropertyComponentHolder.components()[id]!!

        // Drops the component for this property and disposes its store
        actualComponents.remove(propertyId)?.store()?.dispose()
    }
}
