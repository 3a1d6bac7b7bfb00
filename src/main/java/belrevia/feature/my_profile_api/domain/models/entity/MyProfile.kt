package belrevia.feature.my_profile_api.domain.models.entity

import belrevia.core.profile.api.domain.models.PropertyId
import belrevia.core.profile.api.domain.models.SubscriptionsOption
import belrevia.core.utils.domain.models.Gender
import belrevia.core.utils.domain.models.Photo
import belrevia.core.utils.domain.models.popups.models.PopupItemNetwork

/**
 * The signed-in member's own profile as the modules read it.
 *
 * The paid advanced search filter is open when isAdvancedFilterLocked is false, or until
 * advancedFilterDate (ms) when the server gave one. A sign-in answer fills only the member's id,
 * name, e-mail, default screen and trial tariff; the rest keeps its defaults until the whole
 * profile is fetched.
 */
data class MyProfile(
    val sid: String? = null,
    val gender: Gender = Gender.Male,
    val units: Units = Units.Metric,
    val columnType: ColumnType = ColumnType.TwoColumn,
    val searchCriteriaData: SearchCriteriaData? = null,
    val isAdvancedFilterLocked: Boolean = true,
    val advancedFilterDate: Long? = null,
    val subscriptionsOption: SubscriptionsOption = SubscriptionsOption.None,
    val memberId: Int = 0,
    val name: String = "",
    val email: String? = null,
    val appDefaultScreen: String = "",
    val trialTariff: PopupItemNetwork? = null,
    /** The coins balance; null until the whole profile is fetched. */
    val coins: Int? = null,
    /** When the member was last active, and two switches of the member's account (the chat reads them). */
    val lastActivityTime: Long = 0,
    val isFlagEnabled: Boolean = false,
    val isOptionEnabled: Boolean = false,
    /** The member's photos as the server lists them, and the main one (the avatar). */
    val photos: List<Photo> = emptyList(),
    val mainPhoto: Photo? = null,
    /** The member's profile properties as the server holds them (empty until the whole profile is fetched). */
    val properties: List<Property> = emptyList(),
) {
    /**
     * The whole profile is held, not only the part a sign-in answered with (the balance comes with
     * the whole one only).
     */
    fun ensureLoaded() {
        check(coins != null) { "My profile is not loaded yet" }
    }

    /**
     * One property of the member's profile: [value] is its title, [data] its current value by
     * the kind of its editor.
     */
    data class Property(val id: PropertyId, val value: String, val data: Data) {

        /** A chosen entry of a property's dictionary: [key] is a code some show (a country's). */
        data class Item(val id: Int, val title: String, val key: String? = null)

        sealed class Data {
            data class Date(val timestamp: Long?) : Data()
            data class Items(val items: List<Item>) : Data()
            data class Text(val text: String) : Data()
            data class Dimension(val item: Item?) : Data()
            data class SingleItem(val item: Item?) : Data()
            data class Location(val item: Item?) : Data()
        }
    }

    /** Where the profile came from. */
    enum class Source { Login, Registration }

    /**
     * Columns of the members search grid.
     */
    enum class ColumnType {
        TwoColumn,
        ThreeColumn,
    }
}
