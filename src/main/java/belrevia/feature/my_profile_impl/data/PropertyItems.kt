package belrevia.feature.my_profile_impl.data

import belrevia.feature.my_profile_api.domain.models.entity.MyProfile

/**
 * The titles of a property's chosen items; none for a property of another kind.
 */
fun itemsOf(property: MyProfile.Property): List<String> =
    (property.data as? MyProfile.Property.Data.Items)?.items.orEmpty().map { it.title }
