/*
 * Extension functions that turn a network profile into display data. toProperties checks country
 * of birth, languages, gender, height and weight in that order and appends a Profile.Property for
 * each one that is present and well-formed, taking titles from string resources and availability
 * from the viewer's MyProfile where it is set. toPhoto converts one photo entry. Malformed
 * country, language or photo data throws ParcelFormatException, which is caught locally, so a bad
 * field drops only itself.
 */
package belrevia.feature.profile.impl.data

import android.content.res.Resources
import android.os.ParcelFormatException
import belrevia.core.network.api.user.models.ProfileResponse
import belrevia.core.profile.api.domain.models.PropertyId
import belrevia.core.utils.domain.models.Dimension
import belrevia.core.utils.domain.models.profile.PhotosData
import belrevia.feature.my_profile_api.domain.models.entity.MyProfile
import belrevia.feature.profile.R
import belrevia.feature.profile.api.domain.models.Profile

/**
 * Returns an empty list when none of the five fields yields a property. The order of the result
 * follows the blocks below.
 */
internal fun ProfileResponse.ProfileNetwork.toProperties(
    resources: Resources,
    myProfile: MyProfile
): List<Profile.Property> {
    val properties = mutableListOf<Profile.Property>()

    // Only the first list entry is used. An empty list, or an entry missing its id or value,
    // throws and the property is skipped. The entry id becomes the icon string.
    countryBorn?.let { list ->
        try {
            val idString = PropertyId.CountryBorn
            Profile.Property(
                id = idString,
                title = resources.getString(R.string.profile_country_born),
                type = Profile.Property.Type.SingleType(
                    item = list.firstOrNull()
                        ?.let { property ->
                            Profile.Property.Item(
                                icon = property.id?.toString()
                                    ?: throw ParcelFormatException(),
                                value = property.value
                                    ?: throw ParcelFormatException(),
                                description = property.description,
                                linearProgress = property.linearProgress
                            )
                        } ?: throw ParcelFormatException()
                ),
                available = myProfile.isPropertyAvailable(idString)
            )
        } catch (e: Exception) {
            // Any exception in this block maps to null, including one from the resource lookup, so
            // nothing is added.
            null
        }?.let(properties::add)
    }

    // Every item must carry a value. One item without a value discards the whole languages
    // property, not just that item. Items get an empty icon, and no availability is passed here.
    languages?.let {
        try {
            val idString = PropertyId.AgreeLanguagesInternational
            Profile.Property(
                id = idString,
                title = languages?.title
                    ?: throw ParcelFormatException("title not found"),
                type = Profile.Property.Type.MultipleType(
                    items = languages?.items
                        ?.map { property ->
                            Profile.Property.Item(
                                icon = "",
                                value = property.value
                                    ?: throw ParcelFormatException("properties not found"),
                                linearProgress = property.linearProgress
                            )
                        } ?: throw ParcelFormatException("items not found")
                )
            )
        } catch (e: Exception) {
            null
        }?.let(properties::add)
    }

    // Gender is not wrapped in try. If name is null, nothing is added, and a null id gives an
    // empty icon.
    gender
        ?.run {
            name?.let { name ->
                Profile.Property(
                    id = PropertyId.Gender,
                    title = resources.getString(R.string.profile_gender),
                    type = Profile.Property.Type.SingleType(
                        item = Profile.Property.Item(
                            icon = id?.toString().orEmpty(),
                            value = name
                        )
                    )
                )
            }
        }
        ?.also(properties::add)

    // Zero or negative heights are dropped, so a response height of 0 produces no property. The
    // same rule applies to weight below.
    height?.toInt()?.takeIf { it > 0 }?.let { height ->
        Profile.Property(
            id = PropertyId.Height,
            title = resources.getString(R.string.profile_height),
            type = Profile.Property.Type.DimensionType(
                value = height,
                dimension = Dimension.Size
            ),
            available = myProfile.isPropertyAvailable(PropertyId.Height)
        )
    }?.also(properties::add)

    weight?.toInt()?.takeIf { it > 0 }?.let { weight ->
        Profile.Property(
            id = PropertyId.Weight,
            title = resources.getString(R.string.profile_weight),
            type = Profile.Property.Type.DimensionType(
                value = weight,
                dimension = Dimension.Weight
            ),
            available = myProfile.isPropertyAvailable(PropertyId.Weight)
        )
    }?.also(properties::add)

    return properties
}

/**
 * A missing id or position defaults to 0. A missing url or previewUrl, or any other exception
 * while building, yields null instead of a photo.
 */
internal fun ProfileResponse.Photo.toPhoto() = try {
    PhotosData.Photo(
        id = id?.toInt() ?: 0,
        position = position ?: 0,
        url = url ?: throw ParcelFormatException(),
        preview = previewUrl ?: throw ParcelFormatException()
    )
} catch (e: Exception) {
    null
}
